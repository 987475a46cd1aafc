/*
 * Contract for checking a service response: validateFullRequest may also raise resource errors
 * tied to the resource, while validateServiceRequest raises only service errors.
 */
package com.teltatec.saas.wrapper.pingidforcustomers.http_service;

import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ServiceException;
import com.teltatec.io.cpl.pingidforcustomers.resource.Resource;

import org.apache.http.HttpResponse;

public interface Validator {
	void validateFullRequest(Resource resource, HttpResponse response) throws ServiceException, ResourceException;

	void validateServiceRequest(Resource resource, HttpResponse response) throws ServiceException;

}
