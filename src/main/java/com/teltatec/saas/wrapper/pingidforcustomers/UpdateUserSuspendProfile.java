/*
 * Carries one suspended flag taken from a user's status attribute when the object is built.
 */
package com.teltatec.saas.wrapper.pingidforcustomers;

import com.teltatec.integrations.provisioner.pingidforcustomers.ResourceFieldKey;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceAttributes;

import java.io.Serializable;

public class UpdateUserSuspendProfile implements Serializable {

	private static final long serialVersionUID = -5282793022765275578L;

	private boolean suspended;

	public UpdateUserSuspendProfile(ResourceAttributes attrs) {
		// Boolean.parseBoolean is true only for "true" in any case, so a missing status or any
		// other value leaves the user not suspended.
		setSuspended(Boolean.parseBoolean(attrs.getValueOf(ResourceFieldKey.STATUS.getLabel())));
	}

	public boolean isSuspended() {
		return suspended;
	}

	public void setSuspended(boolean suspended) {
		this.suspended = suspended;
	}
}
