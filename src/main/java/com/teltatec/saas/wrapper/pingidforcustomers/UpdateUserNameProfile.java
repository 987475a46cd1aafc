package com.teltatec.saas.wrapper.pingidforcustomers;

import com.teltatec.integrations.provisioner.pingidforcustomers.ResourceFieldKey;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceAttributes;

/**
 * The body of a name update: the user's first and last name.
 */
public class UpdateUserNameProfile {
    private final String firstName;
    private final String lastName;

    public UpdateUserNameProfile(ResourceAttributes attrs) {
        this.firstName = attrs.getValueOf(ResourceFieldKey.FIRST_NAME.getLabel());
        this.lastName = attrs.getValueOf(ResourceFieldKey.LAST_NAME.getLabel());
    }
}
