/*
 * Assembles one AttributeMetadata from three builders handed in at construction: capabilities,
 * enhancements and user attributes. Each call to build creates a new AttributeMetadata, calls each
 * delegate's build once, and stores the three results on it.
 */
package com.teltatec.integrations.provisioner.metadata.pingidforcustomers;

import com.teltatec.integrations.provisioner.metadata.attribute.pingidforcustomers.AttributeBuilder;
import com.teltatec.integrations.provisioner.metadata.capability.pingidforcustomers.CapabilityBuilder;
import com.teltatec.integrations.provisioner.metadata.enhancement.pingidforcustomers.EnhancementBuilder;
import com.teltatec.io.cpl.pingidforcustomers.metadata.AttributeMetadata;

/**
 * The implementation of the {@link AttributeMetadataBuilder}
 */
public class PingIDForCustomersAttributeMetadataBuilder implements AttributeMetadataBuilder {
    /**
     * Set only by the constructor and never checked, so a null delegate shows up as a
     * NullPointerException when build runs rather than when the object is created.
     */
    private CapabilityBuilder capabilityBuilder;
    private EnhancementBuilder enhancementBuilder;
    private AttributeBuilder userAttributesBuilder;

    /**
     * The constructor
     *
     * @param capabilityBuilder      the {@link CapabilityBuilder}
     * @param enhancementBuilder     the {@link EnhancementBuilder}
     * @param userAttributesBuilder  the {@link AttributeBuilder}
     */
    public PingIDForCustomersAttributeMetadataBuilder(CapabilityBuilder capabilityBuilder,
                                                      EnhancementBuilder enhancementBuilder,
                                                      AttributeBuilder userAttributesBuilder) {
        this.capabilityBuilder = capabilityBuilder;
        this.enhancementBuilder = enhancementBuilder;
        this.userAttributesBuilder = userAttributesBuilder;
    }

    @Override
    public AttributeMetadata build() {
        // A fresh result per call means later edits to one returned metadata object do not affect
        // others.
        AttributeMetadata metadata = new AttributeMetadata();
        // Add the capabilities
        metadata.setCapabilities(capabilityBuilder.build());
        // Add the enhancements
        metadata.setEnhancements(enhancementBuilder.build());
        // The user attributes come from the AttributeBuilder passed as userAttributesBuilder, the
        // third constructor argument.
        metadata.setUserAttributes(userAttributesBuilder.build());
        return metadata;
    }
}
