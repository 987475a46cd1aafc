package com.teltatec.io.cpl.pingidforcustomers.exception;

/**
 * Service failure for refused authentication. It holds a message and the inherited retry hints.
 */
public class ServiceAuthenticationException extends ServiceException {
    private static final long serialVersionUID = 1L;

    public ServiceAuthenticationException(String message) {
        super(message);
    }
}
