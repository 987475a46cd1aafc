/*
 * Groups a provisioner's capabilities, enhancements and user attributes. Only the user attributes
 * can be read back; the other two are set-only, and all three are null until set.
 */
package com.teltatec.io.cpl.pingidforcustomers.metadata;

public class AttributeMetadata {
    private Capabilities capabilities;
    private Enhancements enhancements;
    private Attributes userAttributes;

    public void setCapabilities(Capabilities capabilities) {
        this.capabilities = capabilities;
    }

    public void setEnhancements(Enhancements enhancements) {
        this.enhancements = enhancements;
    }

    public Attributes getUserAttributes() {
        return userAttributes;
    }

    public void setUserAttributes(Attributes userAttributes) {
        this.userAttributes = userAttributes;
    }
}
