package com.teltatec.io.cpl.pingidforcustomers.exception;

/**
 * Service failure for an unreachable service. It holds a message and the inherited retry hints.
 */
public class ServiceUnavailableException extends ServiceException {
    private static final long serialVersionUID = 1L;

    public ServiceUnavailableException(String message) {
        super(message);
    }
}
