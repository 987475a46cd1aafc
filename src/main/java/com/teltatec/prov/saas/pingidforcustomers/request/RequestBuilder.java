package com.teltatec.prov.saas.pingidforcustomers.request;

import com.teltatec.io.cpl.pingidforcustomers.request.Request;

/**
 * Used to build the requests associated with capabilities, such as Add User,
 * UpdateUser, GetUser, etc...
 *
 */
public interface RequestBuilder {
	/**
	 * Builds the Request with the given parameters. This is necessary to decouple the
	 * worker requiring a SaasUserData from PF. E.g. "Test Connection" does not require
	 * a user's data. 
	 */
	Request build(RequestParameters requestParameters);
}
