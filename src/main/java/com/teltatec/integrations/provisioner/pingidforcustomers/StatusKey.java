/*
 * Holds the active, suspended and not-active status strings, with each constant carrying its own
 * name.
 */
package com.teltatec.integrations.provisioner.pingidforcustomers;

public enum StatusKey {

    ACTIVE("ACTIVE"),
    SUSPENDED("SUSPENDED"),
    NOT_ACTIVE("NOT_ACTIVE");

    private final String key;

    StatusKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
