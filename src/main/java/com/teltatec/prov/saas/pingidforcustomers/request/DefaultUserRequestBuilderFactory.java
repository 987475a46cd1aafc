/*
 * Maps each capability to a new request builder. Create and update builders get the user
 * attributes of a newly made metadata service, together with the activation attribute name and
 * active state given at construction. Get, delete and check-connection builders take no arguments.
 */
package com.teltatec.prov.saas.pingidforcustomers.request;

import com.teltatec.io.cpl.pingidforcustomers.metadata.Attributes;
import com.teltatec.io.cpl.pingidforcustomers.metadata.CapabilityType;
import com.teltatec.prov.saas.pingidforcustomers.metadata.MetadataServiceFactory;

/**
 * Gives the user request builders, with the user attributes of the metadata for the builders that
 * filter on them.
 */
public class DefaultUserRequestBuilderFactory implements RequestBuilderFactory {
	private final MetadataServiceFactory metadataServiceFactory;
	private final String activationAttributeName;
	private final boolean activeState;

	public DefaultUserRequestBuilderFactory(MetadataServiceFactory metadataServiceFactory,
											String activationAttributeName,
											boolean activeState) {
		this.metadataServiceFactory = metadataServiceFactory;
		this.activationAttributeName = activationAttributeName;
		this.activeState = activeState;
	}

	@Override
	public RequestBuilder make(CapabilityType requestedCapabilityType) {
		// Switching on a null capability throws NullPointerException.
		switch (requestedCapabilityType) {
			case CREATE_USER:
				return new CreateUserRequestBuilder(userAttributes(), activationAttributeName, activeState);
			case UPDATE_USER:
				return new UpdateUserRequestBuilder(userAttributes(), activationAttributeName, activeState);
			case GET_USER:
				return new GetUserRequestBuilder();
			case DELETE_USER:
				return new DeleteUserRequestBuilder();
			case CHECK_CONNECTION:
				return new CheckConnectionRequestBuilder();
			// Any other capability gives null, so a caller that builds from the result without
			// checking would throw NullPointerException.
			default:
				return null;
		}
	}

	/**
	 * Calls make on every use, so each create or update builder works from a new metadata
	 * service's attributes.
	 */
	private Attributes userAttributes() {
		return metadataServiceFactory.make().getUserAttributes();
	}
}
