/*
 * Contract for producing the Enhancements part of the attribute metadata.
 */
package com.teltatec.integrations.provisioner.metadata.enhancement.pingidforcustomers;

import com.teltatec.io.cpl.pingidforcustomers.metadata.Enhancements;

public interface EnhancementBuilder {
    Enhancements build();
}
