/*
 * Capability types kept in insertion order, with duplicates dropped.
 */
package com.teltatec.io.cpl.pingidforcustomers.metadata;

import java.util.LinkedHashSet;

public class Capabilities extends LinkedHashSet<CapabilityType> {
    private static final long serialVersionUID = 1L;
}
