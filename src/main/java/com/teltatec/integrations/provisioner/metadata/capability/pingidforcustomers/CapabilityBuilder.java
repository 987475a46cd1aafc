package com.teltatec.integrations.provisioner.metadata.capability.pingidforcustomers;

import com.teltatec.io.cpl.pingidforcustomers.metadata.Capabilities;

/**
 * The Capability builder.
 */
public interface CapabilityBuilder {
    /**
     * Build the Capabilities
     *
     * @return the provisioner capabilities
     */
    Capabilities build();
}
