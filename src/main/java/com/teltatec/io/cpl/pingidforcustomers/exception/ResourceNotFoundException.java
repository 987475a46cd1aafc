/*
 * Resource failure for a missing resource. The two-argument constructor leaves the identifier
 * null, so the formatted message is the plain message.
 */
package com.teltatec.io.cpl.pingidforcustomers.exception;

import com.teltatec.io.cpl.pingidforcustomers.resource.Resource;

public class ResourceNotFoundException extends ResourceException {
    private static final long serialVersionUID = 1L;

    public ResourceNotFoundException(Resource resource, String message) {
        super(resource, message);
    }

    public ResourceNotFoundException(Resource resource, String message, String identifier) {
        super(resource, message, identifier);
    }
}
