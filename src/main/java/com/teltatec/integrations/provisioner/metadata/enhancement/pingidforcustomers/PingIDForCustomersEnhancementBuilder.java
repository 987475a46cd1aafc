/*
 * Supplies the Enhancements for the provisioner metadata without populating any of its properties.
 */
package com.teltatec.integrations.provisioner.metadata.enhancement.pingidforcustomers;

import com.teltatec.io.cpl.pingidforcustomers.metadata.Enhancements;

public class PingIDForCustomersEnhancementBuilder implements EnhancementBuilder {
    @Override
    public Enhancements build() {
        // Each call returns a new, unpopulated instance, so callers never share one result object.
        Enhancements enhancements = new Enhancements();
        return enhancements;
    }
}
