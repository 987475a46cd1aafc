/*
 * Concrete BaseAttribute for text values, adding nothing beyond the name.
 */
package com.teltatec.io.cpl.pingidforcustomers.metadata;

public class StringAttribute extends BaseAttribute {

    public StringAttribute(String name) {
        super(name);
    }
}
