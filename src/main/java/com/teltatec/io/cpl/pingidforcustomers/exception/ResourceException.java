/*
 * Checked exception tied to one resource, with an optional identifier and retry hints. The hints
 * start as null and 0 until their setters are called.
 */
package com.teltatec.io.cpl.pingidforcustomers.exception;

import com.teltatec.io.cpl.pingidforcustomers.resource.Resource;

/**
 * A failure about one resource; the identifier, when given, names it in the formatted message.
 */
public class ResourceException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * transient, so the resource is not serialized and is null after deserialization.
     */
    private final transient Resource resource;
    private final String identifier;
    /**
     * A Long, so null can mean no suggested delay. remainingAttempts is an int and defaults to 0.
     */
    private Long suggestedMillisBeforeRetry;
    private int remainingAttempts;

    public ResourceException(Resource resource, String message) {
        this(resource, message, null);
    }

    public ResourceException(Resource resource, String message, String identifier) {
        super(message);
        this.resource = resource;
        this.identifier = identifier;
    }

    public Resource getResource() {
        return resource;
    }

    public String getFormattedMessage() {
        // Example: message "User exists" with identifier "jdoe" gives "User exists (jdoe)". A null
        // identifier gives the message alone.
        return identifier == null ? getMessage() : getMessage() + " (" + identifier + ")";
    }

    public Long getSuggestedMillisBeforeRetry() {
        return suggestedMillisBeforeRetry;
    }

    public void setSuggestedMillisBeforeRetry(Long suggestedMillisBeforeRetry) {
        this.suggestedMillisBeforeRetry = suggestedMillisBeforeRetry;
    }

    public int getRemainingAttempts() {
        return remainingAttempts;
    }

    public void setRemainingAttempts(int remainingAttempts) {
        this.remainingAttempts = remainingAttempts;
    }
}
