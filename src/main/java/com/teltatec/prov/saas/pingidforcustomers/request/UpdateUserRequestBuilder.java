/*
 * Builds an UpdateUsersRequest. It keeps only the metadata attributes marked updateable or
 * required on update, then passes them with the user's SaasUserData to the inherited
 * buildAttributes, which adds the activation attribute and the user's values. The result is
 * wrapped in a User keyed by the SaaS GUID.
 */
package com.teltatec.prov.saas.pingidforcustomers.request;

import com.teltatec.io.cpl.pingidforcustomers.metadata.Attributes;
import com.teltatec.io.cpl.pingidforcustomers.metadata.BaseAttribute;
import com.teltatec.io.cpl.pingidforcustomers.request.ConnectionFields;
import com.teltatec.io.cpl.pingidforcustomers.request.Request;
import com.teltatec.io.cpl.pingidforcustomers.request.UpdateUsersRequest;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceAttributes;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceUniqueId;
import com.teltatec.io.cpl.pingidforcustomers.resource.User;
import com.teltatec.provisioner.sdk.SaasUserData;

public class UpdateUserRequestBuilder extends UserRequestBuilder implements RequestBuilder {
	/**
	 * Holds the full user attribute metadata, which is filtered again on each build call rather
	 * than once at construction.
	 */
	private final Attributes userAttributes;
	
	public UpdateUserRequestBuilder(Attributes userAttributes,
									String activationAttributeName,
									boolean activeState) {
		super(activationAttributeName, activeState);
		this.userAttributes = userAttributes;
	}
	
	@Override
	public Request build(RequestParameters requestParameters) {
		// Example: metadata with givenName (updateable), userName (required on update only) and
		// created (neither) keeps givenName and userName.
		Attributes updateableAttributes = new Attributes();
		for (String userAttributeKey : userAttributes.keySet()) {
			BaseAttribute attribute = userAttributes.get(userAttributeKey);

			boolean updateable = attribute.isUpdateable();
			boolean required = attribute.isRequiredOnUpdate();
			if (required || updateable) {
				updateableAttributes.add(attribute);
			}
		}
		
		UserRequestParameters userRequestParameters = (UserRequestParameters) requestParameters;
		SaasUserData saasUserData = userRequestParameters.getSaasUserData();
		ConnectionFields connectionFields = userRequestParameters.getConnectionFields();

		// Apart from the activation attribute, only filtered keys that also have a value in
		// SaasUserData reach the request.
		ResourceAttributes userAttributes = buildAttributes(saasUserData, updateableAttributes);
		User user = new User(userAttributes, new ResourceUniqueId(saasUserData.getSaasUserGuid()));
		return new UpdateUsersRequest(connectionFields, user);
	}
}
