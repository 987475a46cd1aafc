/*
 * Resource failure for an unknown state. Its only constructor takes an identifier, which may be
 * null, and then the formatted message omits it.
 */
package com.teltatec.io.cpl.pingidforcustomers.exception;

import com.teltatec.io.cpl.pingidforcustomers.resource.Resource;

public class ResourceUnknownStateException extends ResourceException {
    private static final long serialVersionUID = 1L;

    public ResourceUnknownStateException(Resource resource, String message, String identifier) {
        super(resource, message, identifier);
    }
}
