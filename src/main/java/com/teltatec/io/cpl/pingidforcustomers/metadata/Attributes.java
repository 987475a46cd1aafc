package com.teltatec.io.cpl.pingidforcustomers.metadata;

import java.util.LinkedHashMap;

/**
 * Attribute name to attribute, in the order added.
 */
public class Attributes extends LinkedHashMap<String, BaseAttribute> {
    private static final long serialVersionUID = 1L;

    public void add(BaseAttribute attribute) {
        put(attribute.getName(), attribute);
    }
}
