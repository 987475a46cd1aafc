package com.teltatec.integrations.provisioner.metadata.pingidforcustomers;

import com.teltatec.io.cpl.pingidforcustomers.metadata.AttributeMetadata;

/**
 * The post processor for provisioner attributes.
 */
public interface AttributeMetadataBuilder {
    /**
     * Post process the user attributes for: Capabilities, Enhancements and User Attributes.
     *
     * @return the post processed attributes.
     */
    AttributeMetadata build();
}
