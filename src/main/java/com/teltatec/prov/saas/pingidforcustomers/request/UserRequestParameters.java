/*
 * Holds the connection fields and one user's SaasUserData in final fields. Every builder in this
 * package casts its RequestParameters to this type, so passing any other implementation fails with
 * ClassCastException.
 */
package com.teltatec.prov.saas.pingidforcustomers.request;

import com.teltatec.io.cpl.pingidforcustomers.request.ConnectionFields;
import com.teltatec.provisioner.sdk.SaasUserData;

public class UserRequestParameters implements RequestParameters {
	private final ConnectionFields connectionFields;
	private final SaasUserData saasUserData;

	public UserRequestParameters(ConnectionFields connectionFields,
								 SaasUserData saasUserData) {
		this.connectionFields = connectionFields;
		this.saasUserData = saasUserData;
	}

	@Override
	public ConnectionFields getConnectionFields() {
		return connectionFields;
	}

	public SaasUserData getSaasUserData() {
		return saasUserData;
	}

}
