/*
 * Ordered, mutable list of groups.
 */
package com.teltatec.io.cpl.pingidforcustomers.resource;

import java.util.ArrayList;

public class Groups extends ArrayList<Group> {
    private static final long serialVersionUID = 1L;
}
