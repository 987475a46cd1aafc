/*
 * Maps account id, API key, SDK URL and token to the lower-case property key strings that getKey
 * returns.
 */
package com.teltatec.integrations.provisioner.pingidforcustomers;

public enum PropertiesFileKey {

    ACCOUNT_ID("account_id"),
    API_KEY("api_key"),
    PING_ID_SDK_URL("pingidsdk_url"),
    TOKEN("token");

    private String key;

    PropertiesFileKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
