/*
 * Names three device types, each carrying a label string returned by getLabel.
 */
package com.teltatec.integrations.provisioner.pingidforcustomers;

public enum DeviceTypeKey {
    SMS_DEVICE("SMS"),
    EMAIL_DEVICE("email"),
    VOICE_DEVICE("voice");

    private final String label;

    private DeviceTypeKey(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
