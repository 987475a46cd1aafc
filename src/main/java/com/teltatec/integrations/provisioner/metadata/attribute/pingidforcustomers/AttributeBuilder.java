/*
 * Defines the contract for producing an Attributes metadata object.
 */
package com.teltatec.integrations.provisioner.metadata.attribute.pingidforcustomers;

import com.teltatec.io.cpl.pingidforcustomers.metadata.Attributes;

public interface AttributeBuilder {

    public Attributes build();
}
