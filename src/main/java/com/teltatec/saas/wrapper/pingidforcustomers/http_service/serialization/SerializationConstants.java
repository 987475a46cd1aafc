/*
 * Declares one shared constant, the status text SUCCESS.
 */
package com.teltatec.saas.wrapper.pingidforcustomers.http_service.serialization;

public interface SerializationConstants {
    public static final String SUCCESS = "SUCCESS";
}
