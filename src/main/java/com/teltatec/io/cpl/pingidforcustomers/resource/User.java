/*
 * A user resource. Each constructor sets the attributes, the id, both or neither. A constructor
 * given no attributes keeps the empty default map, and one given no id leaves the id null.
 */
package com.teltatec.io.cpl.pingidforcustomers.resource;

public class User extends Resource {

    public User() {
    }

    public User(ResourceUniqueId resourceUniqueId) {
        setResourceUniqueId(resourceUniqueId);
    }

    public User(ResourceAttributes resourceAttributes) {
        setResourceAttributes(resourceAttributes);
    }

    public User(ResourceAttributes resourceAttributes, ResourceUniqueId resourceUniqueId) {
        setResourceAttributes(resourceAttributes);
        setResourceUniqueId(resourceUniqueId);
    }
}
