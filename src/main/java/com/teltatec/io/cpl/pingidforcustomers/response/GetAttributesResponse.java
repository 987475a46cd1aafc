/*
 * Holds the attribute metadata a provisioner reports. It does not extend Response, so it carries
 * no service exceptions.
 */
package com.teltatec.io.cpl.pingidforcustomers.response;

import com.teltatec.io.cpl.pingidforcustomers.metadata.AttributeMetadata;

public class GetAttributesResponse {
    private AttributeMetadata attributeMetadata;

    public AttributeMetadata getAttributeMetadata() {
        return attributeMetadata;
    }

    public void setAttributeMetadata(AttributeMetadata attributeMetadata) {
        this.attributeMetadata = attributeMetadata;
    }
}
