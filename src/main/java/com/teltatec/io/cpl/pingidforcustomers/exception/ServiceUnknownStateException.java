package com.teltatec.io.cpl.pingidforcustomers.exception;

/**
 * Service failure for an unknown service state. It holds a message and the inherited retry hints.
 */
public class ServiceUnknownStateException extends ServiceException {
    private static final long serialVersionUID = 1L;

    public ServiceUnknownStateException(String message) {
        super(message);
    }
}
