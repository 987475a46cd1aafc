/*
 * Holds a fixed set of descriptive values for the provisioner in a single enum constant, read
 * through plain getters.
 */
package com.teltatec.integrations.provisioner.pingidforcustomers;

public enum ProvisionerInformationKey {

    /**
     * The arguments are, in order, the key, display name, version, image URL text and the
     * identity-provider, base-URL-required and connection-information-required flags, with all
     * three flags false here.
     */
    PROVISIONER_INFORMATION("PingIDForCustomers", "PingID SDK Connector", "1.0", "Image URL", false, false, false);

    private String key;
    private String displayName;
    private String version;
    private String imageUrl;
    /**
     * The three flags are fixed at construction and have no setters, so every caller sees the same
     * values.
     */
    private boolean identityProvider;
    private boolean baseURLRequired;
    private boolean connectionInformationRequired;

    ProvisionerInformationKey(String key, String displayName, String version, String imageUrl,
                              boolean identityProvider, boolean baseURLRequired, boolean connectionInformationRequired) {
        this.key = key;
        this.displayName = displayName;
        this.version = version;
        this.imageUrl = imageUrl;
        this.identityProvider = identityProvider;
        this.baseURLRequired = baseURLRequired;
        this.connectionInformationRequired = connectionInformationRequired;
    }

    public String getKey() {
        return key;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getVersion() {
        return version;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isIdentityProvider() {
        return identityProvider;
    }

    public boolean isBaseURLRequired() {
        return baseURLRequired;
    }

    public boolean isConnectionInformationRequired() {
        return connectionInformationRequired;
    }
}
