/*
 * Immutable wrapper around a string id, which may be null.
 */
package com.teltatec.io.cpl.pingidforcustomers.resource;

public class ResourceUniqueId {
    private final String id;

    public ResourceUniqueId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
