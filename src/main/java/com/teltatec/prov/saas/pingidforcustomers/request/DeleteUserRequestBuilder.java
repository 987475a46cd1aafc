/*
 * Turns a user's provisioning data into a DeleteUsersRequest that carries only an identifier: the
 * SaaS-side GUID, wrapped in ResourceUniqueId inside a User built from that id alone.
 */
package com.teltatec.prov.saas.pingidforcustomers.request;

import com.teltatec.io.cpl.pingidforcustomers.request.ConnectionFields;
import com.teltatec.io.cpl.pingidforcustomers.request.DeleteUsersRequest;
import com.teltatec.io.cpl.pingidforcustomers.request.Request;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceUniqueId;
import com.teltatec.io.cpl.pingidforcustomers.resource.User;
import com.teltatec.provisioner.sdk.SaasUserData;

public class DeleteUserRequestBuilder implements RequestBuilder {
	@Override
	public Request build(RequestParameters requestParameters) {
		UserRequestParameters userRequestParameters = (UserRequestParameters) requestParameters;
		SaasUserData saasUserData = userRequestParameters.getSaasUserData();
		ConnectionFields connectionFields = userRequestParameters.getConnectionFields();

		// Only the GUID is read, so attributes and account state in SaasUserData play no part in a
		// delete.
		ResourceUniqueId id = new ResourceUniqueId(saasUserData.getSaasUserGuid());
		User user = new User(id);

		Request req = new DeleteUsersRequest(connectionFields, user);

		return req;
	}
}
