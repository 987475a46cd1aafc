/*
 * Base request that holds the connection fields it was given, stored by reference and fixed for
 * its lifetime.
 */
package com.teltatec.io.cpl.pingidforcustomers.request;

public class Request {
    private final ConnectionFields connectionFields;

    public Request(ConnectionFields connectionFields) {
        this.connectionFields = connectionFields;
    }

    public ConnectionFields getConnectionFields() {
        return connectionFields;
    }
}
