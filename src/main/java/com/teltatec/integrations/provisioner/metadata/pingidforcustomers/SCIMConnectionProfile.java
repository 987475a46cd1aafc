/*
 * Enumerates the two SCIM connection authentication schemes, HTTP Basic and OAuth bearer token.
 * Each carries a display name, a description, a help page URL and a specification URL, all fixed
 * in the declaration and exposed through getters.
 */
package com.teltatec.integrations.provisioner.metadata.pingidforcustomers;

/**
    This enum helps store different Connectionprofiles. The UI supports
    a Connectionprofile type field.
 */
public enum SCIMConnectionProfile {
    BASIC_AUTHENTICATION("HTTP Basic",
            "Authentication Scheme using the Http Basic Standard",
            "http://example.com/help/httpBasic.html",
            "http://www.ietf.org/rfc/rfc2617.txt"),
    OAUTH("OAuth Bearer Token",
            "Authentication Scheme using the OAuth Bearer Token Standard",
            "http://example.com/help/oauth.html",
            "http://tools.ietf.org/html/draft-ietf-oauth-v2-bearer-01");

    /**
     * This field is separate from Enum.name(), which still returns the constant identifier. For
     * example, BASIC_AUTHENTICATION.name() gives BASIC_AUTHENTICATION, while getName() gives HTTP
     * Basic.
     */
    private final String name;
    private final String desc;
    private final String docUrl;
    private final String specUrl;

    SCIMConnectionProfile(String name, String desc, String docUrl, String specUrl) {
        this.name = name;
        this.desc = desc;
        this.docUrl = docUrl;
        this.specUrl = specUrl;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public String getSpecUrl() {
        return specUrl;
    }
}
