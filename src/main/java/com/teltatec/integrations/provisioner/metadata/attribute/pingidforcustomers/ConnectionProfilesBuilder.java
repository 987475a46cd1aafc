/*
 * Defines the contract for producing a ConnectionProfiles metadata collection.
 */
package com.teltatec.integrations.provisioner.metadata.attribute.pingidforcustomers;

import com.teltatec.io.cpl.pingidforcustomers.metadata.ConnectionProfiles;

public interface ConnectionProfilesBuilder {

    public ConnectionProfiles build();
}
