/*
 * Status values with their exact labels; the worker compares a user's status to the SUSPENDED
 * label, ignoring case.
 */
package com.teltatec.integrations.provisioner.pingidforcustomers;

public enum StatusFieldKey {

    NOT_ACTIVE("NOT_ACTIVE"),
    ACTIVE("ACTIVE"),
    SUSPENDED("SUSPENDED"),
    UNKNOWN("UNKNOWN");

    private final String label;

    StatusFieldKey(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

}
