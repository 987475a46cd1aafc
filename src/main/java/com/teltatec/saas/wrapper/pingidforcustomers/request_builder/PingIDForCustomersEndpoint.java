/*
 * Lists REST path templates for user and device operations, each a String.format pattern with
 * numbered slots, so one fixed argument order can fill any of them.
 */
package com.teltatec.saas.wrapper.pingidforcustomers.request_builder;

public enum PingIDForCustomersEndpoint implements RestEndpoint {
    /**
     * Slots are positional: %1$s follows accounts/, %2$s applications/, %3$s users/, %4$s
     * devices/; String.format ignores arguments a template leaves out.
     */
    CREATE_USER("/pingid/v1/accounts/%1$s/users"),
    GET_USER("/pingid/v1/accounts/%1$s/applications/%2$s/users/%3$s?expand=devices"),
    GET_TRUSTED_DEVICES("/pingid/v1/accounts/%1$s/users/%3$s/devices"),
    UPDATE_USER("/pingid/v1/accounts/%1$s/users/%3$s/name"),
    UPDATE_USER_SUSPEND("/pingid/v1/accounts/%1$s/users/%3$s/suspended"),
    DELETE_USER("/pingid/v1/accounts/%1$s/users/%3$s"),
    CREATE_OFFLINE_EMAIL_DEVICE_PAIRING("/pingid/v1/accounts/%1$s/applications/%2$s/users/%3$s/emailpairings"),
    CREATE_OFFLINE_SMS_DEVICE_PAIRING("/pingid/v1/accounts/%1$s/applications/%2$s/users/%3$s/smspairings"),
    CREATE_OFFLINE_VOICE_DEVICE_PAIRING("/pingid/v1/accounts/%1$s/applications/%2$s/users/%3$s/voicepairings"),
    DELETE_DEVICE_PAIRING("/pingid/v1/accounts/%1$s/users/%3$s/devices/%4$s"),
    /**
     * Uses the same path as DELETE_DEVICE_PAIRING, so the path alone does not tell the two apart.
     */
    PATCH_TRUSTED_DEVICE("/pingid/v1/accounts/%1$s/users/%3$s/devices/%4$s");

    private final String endpoint;

    PingIDForCustomersEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public String getEndpoint() {
        return this.endpoint;
    }
}
