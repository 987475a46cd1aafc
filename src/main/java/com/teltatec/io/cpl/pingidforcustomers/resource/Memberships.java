/*
 * Ordered, mutable list of memberships.
 */
package com.teltatec.io.cpl.pingidforcustomers.resource;

import java.util.ArrayList;

public class Memberships extends ArrayList<Membership> {
    private static final long serialVersionUID = 1L;
}
