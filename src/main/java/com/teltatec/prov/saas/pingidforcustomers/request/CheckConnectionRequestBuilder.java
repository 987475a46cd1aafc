/*
 * Builds a CheckConnectionRequest from the connection fields alone. The parameters must still be a
 * UserRequestParameters because of the cast, but its SaasUserData is never read.
 */
package com.teltatec.prov.saas.pingidforcustomers.request;

import com.teltatec.io.cpl.pingidforcustomers.request.CheckConnectionRequest;
import com.teltatec.io.cpl.pingidforcustomers.request.ConnectionFields;
import com.teltatec.io.cpl.pingidforcustomers.request.Request;

public class CheckConnectionRequestBuilder implements RequestBuilder {

	@Override
	public Request build(RequestParameters requestParameters) {
		UserRequestParameters userRequestParameters = (UserRequestParameters) requestParameters;
		ConnectionFields connectionFields = userRequestParameters.getConnectionFields();
		return new CheckConnectionRequest(connectionFields);
	}
}
