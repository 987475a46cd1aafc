/*
 * Turns host user data into a create request. The stored user attributes are first narrowed to
 * those marked creatable or required on create. The inherited buildAttributes then turns the
 * narrowed set and the SaaS user data into resource attributes. Together with the user's GUID as
 * its unique id, these form the single user of a CreateUsersRequest.
 */
package com.teltatec.prov.saas.pingidforcustomers.request;

import com.teltatec.io.cpl.pingidforcustomers.metadata.Attributes;
import com.teltatec.io.cpl.pingidforcustomers.metadata.BaseAttribute;
import com.teltatec.io.cpl.pingidforcustomers.request.ConnectionFields;
import com.teltatec.io.cpl.pingidforcustomers.request.CreateUsersRequest;
import com.teltatec.io.cpl.pingidforcustomers.request.Request;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceAttributes;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceUniqueId;
import com.teltatec.io.cpl.pingidforcustomers.resource.User;
import com.teltatec.provisioner.sdk.SaasUserData;

/**
 * Builds a create request from attributes marked creatable or required on create, plus the
 * activation attribute that buildAttributes always adds.
 */
public class CreateUserRequestBuilder extends UserRequestBuilder implements RequestBuilder {
	private final Attributes userAttributes;

	public CreateUserRequestBuilder(Attributes userAttributes,
									String activationAttributeName,
									boolean activeState) {
		super(activationAttributeName, activeState);
		this.userAttributes = userAttributes;
	}

	@Override
	public Request build(RequestParameters requestParameters) {
		// The filtered set is rebuilt on every build call from the attributes given at
		// construction.
		Attributes creatableAttributes = new Attributes();
		for (BaseAttribute attribute : userAttributes.values()) {
			// An attribute that is only required on create still passes, so it is sent even when
			// it is not marked creatable.
			if (attribute.isCreatable() || attribute.isRequiredOnCreate()) {
				creatableAttributes.add(attribute);
			}
		}

		// The cast needs UserRequestParameters, as CPLv3PluginWorker passes; any other
		// RequestParameters throws ClassCastException here.
		UserRequestParameters userRequestParameters = (UserRequestParameters) requestParameters;
		SaasUserData saasUserData = userRequestParameters.getSaasUserData();
		ConnectionFields connectionFields = userRequestParameters.getConnectionFields();

		ResourceAttributes attributes = buildAttributes(saasUserData, creatableAttributes);
		// The host's SaaS GUID is carried as the resource unique id of the new user.
		User user = new User(attributes, new ResourceUniqueId(saasUserData.getSaasUserGuid()));
		return new CreateUsersRequest(connectionFields, user);
	}
}
