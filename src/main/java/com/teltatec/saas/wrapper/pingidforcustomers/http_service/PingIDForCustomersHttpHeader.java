/*
 * Holds the Authorization and Retry-After header names and the Bearer prefix. The prefix keeps its
 * trailing space, so a token appended directly after it forms the header value.
 */
package com.teltatec.saas.wrapper.pingidforcustomers.http_service;

public enum PingIDForCustomersHttpHeader {

    AUTHORIZATION_KEY("Authorization"),
    AUTHORIZATION_PREFIX("Bearer "),
    RETRY_AFTER("Retry-After");

    private final String value;

    PingIDForCustomersHttpHeader(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
