/*
 * Builds a GetUsersRequest for one user, identified by the SaaS GUID and carrying a snapshot of
 * the user's current attributes.
 */
package com.teltatec.prov.saas.pingidforcustomers.request;

import com.teltatec.io.cpl.pingidforcustomers.request.ConnectionFields;
import com.teltatec.io.cpl.pingidforcustomers.request.GetUsersRequest;
import com.teltatec.io.cpl.pingidforcustomers.request.Request;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceAttributes;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceUniqueId;
import com.teltatec.io.cpl.pingidforcustomers.resource.User;
import com.teltatec.provisioner.sdk.SaasUserData;

public class GetUserRequestBuilder implements RequestBuilder {

	@Override
	public Request build(RequestParameters requestParameters) {
		UserRequestParameters userRequestParameters = (UserRequestParameters) requestParameters;
		SaasUserData saasUserData = userRequestParameters.getSaasUserData();
		ConnectionFields connectionFields = userRequestParameters.getConnectionFields();

		String userId = saasUserData.getSaasUserGuid();
		ResourceAttributes resourceAttributes = new ResourceAttributes();
		// Only the first value of each attribute is copied, so an attribute with values a and b is
		// sent as a alone. Keys come from the attribute map, so an empty map yields an empty
		// ResourceAttributes.
		for (String key : saasUserData.getAttributeMap().keySet()) {
			String attributeValue = saasUserData.getAttributeFirstValue(key);
			resourceAttributes.add(key, attributeValue);
		}

		ResourceUniqueId id = new ResourceUniqueId(userId);
		User user = new User(resourceAttributes, id);
		Request request = new GetUsersRequest(connectionFields, user);
		
		return request;
	}
}
