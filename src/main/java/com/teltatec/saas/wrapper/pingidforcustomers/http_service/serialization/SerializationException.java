/*
 * Checked exception for serialization failures; it carries a message but no cause.
 */
package com.teltatec.saas.wrapper.pingidforcustomers.http_service.serialization;

public class SerializationException extends Exception {
    private static final long serialVersionUID = 1L;

    public SerializationException(String message) {
        super(message);
    }
}
