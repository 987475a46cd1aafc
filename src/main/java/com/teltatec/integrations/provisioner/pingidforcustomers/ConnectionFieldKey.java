/*
 * Lists the provisioner's connection and configuration fields. Each has a key string, a
 * description, a display label and two flags: required and sensitive.
 */
package com.teltatec.integrations.provisioner.pingidforcustomers;

public enum ConnectionFieldKey {
    // Connection Information
    ACCOUNT_ID("accountId", "Account Id", "Account Id", true, false),
    HOST("host", "Host", "Host", true, false),
    /**
     * TOKEN, API_KEY and PING_ID_SDK_PROPERTIES are the only constants with sensitive set to true.
     * All six connection information entries pass true for required.
     */
    TOKEN("token", "Token", "Token", true, true),
    API_KEY("apiKey", "API Key", "API Key", true, true),
    APPLICATION_ID("applicationId", "Application Id", "Application Id", true, false),
    PING_ID_SDK_PROPERTIES("pingIdSdkProperties", "PingID SDK Properties", "PingID SDK Properties", true, true),
    // Configuration
    PRIMARY_AUTHENTICATION_METHOD("primaryAuthenticationMethodUponCreation", "Primary Authentication Method Upon Creation", "Primary Authentication Method Upon Creation", false, false),
    /**
     * Like the primary authentication method entry above, every configuration entry passes false
     * for both required and sensitive.
     */
    CREATE_NEW_USERS("createNewUsers", "User Create", "User Create", false, false),
    UPDATE_NEW_USERS("updateNewUsers", "User Update", "User Update", false, false),
    DISABLE_NEW_USERS("disableNewUsers", "User Disable / Delete", "User Disable / Delete", false, false),
    PROVISION_DISABLED_USERS("provisionDisabledUsers", "Provision Disabled Users", "Provision Disabled Users", false, false),
    REMOVE_ACTION("removeAction", "Remove User Action", "Remove User Action", false, false);

    /**
     * The fields are not final, but they have no setters, so each constant keeps the values from
     * its declaration.
     */
    private String key;
    private String desc;
    private String display;
    private boolean required;
    private boolean sensitive;

    /**
     * Arguments are taken in the order key, desc, display, required, sensitive. Every constant
     * passes the same text for desc and display; HOST, for example, uses Host for both.
     */
    private ConnectionFieldKey(String key, String desc, String display, boolean required, boolean sensitive) {
        this.key = key;
        this.desc = desc;
        this.display = display;
        this.required = required;
        this.sensitive = sensitive;
    }

    public String getKey() {
        return key;
    }

    public String getDesc() {
        return desc;
    }

    public String getDisplay() {
        return display;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isSensitive() {
        return sensitive;
    }
}
