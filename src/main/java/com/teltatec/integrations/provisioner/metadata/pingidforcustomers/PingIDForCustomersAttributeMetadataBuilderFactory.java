/*
 * Wires the concrete capability, enhancement and user attribute builders into a
 * PingIDForCustomersAttributeMetadataBuilder. Each make call creates new instances of all three
 * delegates and of the composite, so builders returned by separate calls hold no delegate objects
 * in common.
 */
package com.teltatec.integrations.provisioner.metadata.pingidforcustomers;

import com.teltatec.integrations.provisioner.metadata.attribute.pingidforcustomers.AttributeBuilder;
import com.teltatec.integrations.provisioner.metadata.attribute.pingidforcustomers.PingIDForCustomersUserAttributeBuilder;
import com.teltatec.integrations.provisioner.metadata.capability.pingidforcustomers.CapabilityBuilder;
import com.teltatec.integrations.provisioner.metadata.capability.pingidforcustomers.PingIDForCustomersCapabilityBuilder;
import com.teltatec.integrations.provisioner.metadata.enhancement.pingidforcustomers.EnhancementBuilder;
import com.teltatec.integrations.provisioner.metadata.enhancement.pingidforcustomers.PingIDForCustomersEnhancementBuilder;

/**
 * The {@link AttributeMetadataBuilderFactory} for the PingID for Customers provisioner
 */
public class PingIDForCustomersAttributeMetadataBuilderFactory implements AttributeMetadataBuilderFactory {
    @Override
    public AttributeMetadataBuilder make() {
        CapabilityBuilder capabilityBuilder = new PingIDForCustomersCapabilityBuilder();
        EnhancementBuilder enhancementBuilder = new PingIDForCustomersEnhancementBuilder();
        AttributeBuilder userAttributesBuilder = new PingIDForCustomersUserAttributeBuilder();

        // Arguments follow the constructor order: capability, enhancement, user attributes. The
        // variables have three distinct interface types, so swapping any two of them fails to
        // compile.
        return new PingIDForCustomersAttributeMetadataBuilder(
                capabilityBuilder,
                enhancementBuilder, userAttributesBuilder);
    }
}
