package com.teltatec.integrations.provisioner.metadata.pingidforcustomers;

/**
 * The post processor for the provisioner
 */
public interface AttributeMetadataBuilderFactory {

    /**
     * Make the appropriate post processor
     *
     * @return the post processor
     */
    AttributeMetadataBuilder make();
}
