/*
 * Checked exception for failed deserialization; it keeps the underlying cause for the caller.
 */
package com.teltatec.saas.wrapper.pingidforcustomers.resource_builder.deserialization;

public class DeserializationException extends Exception {
    private static final long serialVersionUID = 1L;

    public DeserializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
