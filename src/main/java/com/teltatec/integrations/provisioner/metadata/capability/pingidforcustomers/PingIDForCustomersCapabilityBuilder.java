/*
 * Returns the capability set the worker advertises: all five CapabilityType constants, in a fixed
 * order. A fresh Capabilities object is built on every call.
 */
package com.teltatec.integrations.provisioner.metadata.capability.pingidforcustomers;

import com.teltatec.io.cpl.pingidforcustomers.metadata.Capabilities;
import com.teltatec.io.cpl.pingidforcustomers.metadata.CapabilityType;

/**
 * The capabilities that the worker serves: single users, and the connection check.
 */
public class PingIDForCustomersCapabilityBuilder implements CapabilityBuilder {
    @Override
    public Capabilities build() {
        Capabilities capabilities = new Capabilities();
        // Capabilities is a LinkedHashSet, so iteration follows this add order and a repeated add
        // changes nothing.
        capabilities.add(CapabilityType.CREATE_USER);
        capabilities.add(CapabilityType.GET_USER);
        capabilities.add(CapabilityType.UPDATE_USER);
        capabilities.add(CapabilityType.DELETE_USER);
        capabilities.add(CapabilityType.CHECK_CONNECTION);
        return capabilities;
    }
}
