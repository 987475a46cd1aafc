/*
 * Ordered, mutable list of connection profiles.
 */
package com.teltatec.io.cpl.pingidforcustomers.metadata;

import java.util.ArrayList;

public class ConnectionProfiles extends ArrayList<ConnectionProfile> {
    private static final long serialVersionUID = 1L;
}
