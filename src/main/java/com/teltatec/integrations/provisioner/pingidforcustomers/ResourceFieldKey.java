/*
 * Lists the user attributes the connector knows, each with the key used in a user's resource
 * attributes and a human-readable label. The worker looks up USERNAME and STATUS by their keys.
 */
package com.teltatec.integrations.provisioner.pingidforcustomers;

public enum ResourceFieldKey {

    USERNAME("username", "Username"),
    STATUS("status", "Status"),
    FIRST_NAME("firstName", "First Name"),
    LAST_NAME("lastName", "Last Name"),
    EMAIL_1("email1", "Email 1"),
    EMAIL_2("email2", "Email 2"),
    EMAIL_3("email3", "Email 3"),
    SMS_NUMBER_1("smsNumber1", "SMS Number 1"),
    SMS_NUMBER_2("smsNumber2", "SMS Number 2"),
    SMS_NUMBER_3("smsNumber3", "SMS Number 3"),
    VOICE_NUMBER_1("voiceNumber1", "Voice Number 1"),
    VOICE_NUMBER_2("voiceNumber2", "Voice Number 2"),
    VOICE_NUMBER_3("voiceNumber3", "Voice Number 3");

    private final String label;
    private final String displayLabel;
    private static ResourceFieldKey primaryId;
    private static ResourceFieldKey secondaryId;

    ResourceFieldKey(String label, String displayLabel) {
        this.label = label;
        this.displayLabel = displayLabel;
    }

    public String getLabel() {
        return label;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    static {
        // An enum's static block runs after every constant exists, so USERNAME is ready here; both
        // the primary and secondary id point to it, and the two getters return the same constant.
        primaryId = USERNAME;
        secondaryId = USERNAME;
    }

    public static ResourceFieldKey getPrimaryId() {
        return primaryId;
    }

    public static ResourceFieldKey getSecondaryId() {
        return secondaryId;
    }

}
