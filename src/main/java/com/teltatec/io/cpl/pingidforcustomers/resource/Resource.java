/*
 * Base of users, groups and memberships. It holds attributes and a unique id. The attributes start
 * as an empty map, so they are non-null unless set to null, and the id is null until set.
 */
package com.teltatec.io.cpl.pingidforcustomers.resource;

public class Resource {
    private ResourceAttributes resourceAttributes = new ResourceAttributes();
    private ResourceUniqueId resourceUniqueId;

    public ResourceAttributes getResourceAttributes() {
        return resourceAttributes;
    }

    public void setResourceAttributes(ResourceAttributes resourceAttributes) {
        this.resourceAttributes = resourceAttributes;
    }

    public ResourceUniqueId getResourceUniqueId() {
        return resourceUniqueId;
    }

    public void setResourceUniqueId(ResourceUniqueId resourceUniqueId) {
        this.resourceUniqueId = resourceUniqueId;
    }
}
