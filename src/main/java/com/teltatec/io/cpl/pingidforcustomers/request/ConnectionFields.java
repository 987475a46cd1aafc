package com.teltatec.io.cpl.pingidforcustomers.request;

import java.util.HashMap;

/**
 * The connection settings of one call, by connection field key.
 */
public class ConnectionFields extends HashMap<String, String> {
    private static final long serialVersionUID = 1L;
}
