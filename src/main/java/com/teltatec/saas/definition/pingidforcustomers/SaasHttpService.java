package com.teltatec.saas.definition.pingidforcustomers;

import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ServiceException;
import com.teltatec.io.cpl.pingidforcustomers.resource.Resource;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * HttpService interface enabling to execute basic CRUD operations for any given domain and resource type.
 **/
public interface SaasHttpService {

    /**
     * Executes a HTTP request for the given domain, of the given resource type. Will first build the resource request,
     * build the HTTP response body and return it.
     *
     * @param resource    the resource type of the request
     * @param httpRequest the resource request
     * @return the HTTP response body
     * @throws ServiceException
     * @throws ResourceException
     */
    String executeFullRequest(Resource resource, HttpUriRequest httpRequest)
            throws ServiceException, ResourceException;


    /**
     * Executes a HTTP request for the given request. Will first build the resource request and return the built request.
     *
     * @param httpRequest the resource request
     * @param resource    the resource type of the request
     * @return the built HTTP request
     * @throws ServiceException
     */
    String executeServiceOnlyRequest(Resource resource, HttpUriRequest httpRequest)
            throws ServiceException;
}
