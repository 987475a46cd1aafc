/*
 * Names the HTTP status codes the integration handles and maps a raw code back to its constant.
 * fromStatusCode scans the constants in declaration order and returns UNDEFINED (-1) for any code
 * not listed, such as 502, so it never returns null.
 */
package com.teltatec.saas.wrapper.pingidforcustomers.http_service;

public enum PingIDForCustomersStatusCode
        implements StatusCode {
    UNDEFINED(-1),
    UPDATED(200),
    CREATED(201),
    NO_CONTENT(204),
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    RESOURCE_NOT_FOUND(404),
    CONFLICT(409),
    RATE_LIMITED(429),
    SERVER_ERROR(500),
    SERVICE_UNAVAILABLE(503);

    private final int statusCode;

    PingIDForCustomersStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    public static PingIDForCustomersStatusCode fromStatusCode(int statusCode) {
        for (PingIDForCustomersStatusCode pingidforcustomersStatusCode : values()) {
            if (statusCode == pingidforcustomersStatusCode.statusCode) {
                return pingidforcustomersStatusCode;
            }
        }
        return UNDEFINED;
    }
}
