/*
 * Request that carries only connection fields.
 */
package com.teltatec.io.cpl.pingidforcustomers.request;

public class CheckConnectionRequest extends Request {
    public CheckConnectionRequest(ConnectionFields connectionFields) {
        super(connectionFields);
    }
}
