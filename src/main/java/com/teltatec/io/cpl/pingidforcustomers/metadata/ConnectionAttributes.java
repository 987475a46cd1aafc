/*
 * Ordered, mutable list of a profile's connection settings.
 */
package com.teltatec.io.cpl.pingidforcustomers.metadata;

import java.util.ArrayList;

public class ConnectionAttributes extends ArrayList<ConnectionAttribute> {
    private static final long serialVersionUID = 1L;
}
