package com.teltatec.io.cpl.pingidforcustomers.metadata;

/**
 * Well-known user attributes that a provisioner's attributes can stand for, each with the Active
 * Directory attribute that holds it.
 */
public enum ReferenceAttribute {
    USERNAME("username", "sAMAccountName"),
    ACTIVE("active", "userAccountControl"),
    GIVEN_NAME("givenName", "givenName"),
    FAMILY_NAME("familyName", "sn"),
    MOBILE_PHONE("mobilePhone", "mobile"),
    WORK_EMAIL("workEmail", "mail"),
    WORK_PHONE("workPhone", "telephoneNumber");

    private final String key;
    private final String activeDirectoryAttribute;

    ReferenceAttribute(String key, String activeDirectoryAttribute) {
        this.key = key;
        this.activeDirectoryAttribute = activeDirectoryAttribute;
    }

    public String getKey() {
        return key;
    }

    public String getActiveDirectoryAttribute() {
        return activeDirectoryAttribute;
    }

    /**
     * The constant with this key, or null.
     */
    public static ReferenceAttribute fromKey(String key) {
        for (ReferenceAttribute referenceAttribute : values()) {
            if (referenceAttribute.key.equals(key)) {
                return referenceAttribute;
            }
        }
        return null;
    }
}
