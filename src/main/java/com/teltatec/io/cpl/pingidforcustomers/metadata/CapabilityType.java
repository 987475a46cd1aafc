/*
 * The five operations a provisioner can declare. The capability builder adds all of them.
 */
package com.teltatec.io.cpl.pingidforcustomers.metadata;

public enum CapabilityType {
    CREATE_USER,
    GET_USER,
    UPDATE_USER,
    DELETE_USER,
    CHECK_CONNECTION
}
