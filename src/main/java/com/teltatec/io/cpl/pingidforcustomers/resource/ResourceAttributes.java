package com.teltatec.io.cpl.pingidforcustomers.resource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Attribute name to its values, in insertion order. Both add methods replace the values.
 */
public class ResourceAttributes extends LinkedHashMap<String, List<String>> {
    private static final long serialVersionUID = 1L;

    public void add(String name, String value) {
        List<String> values = new ArrayList<>();
        values.add(value);
        put(name, values);
    }

    public void add(String name, List<String> values) {
        put(name, values);
    }

    /**
     * The first value, or null when the attribute has none.
     */
    public String getValueOf(String name) {
        List<String> values = get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}
