/*
 * Identifying data of a provisioner. Only key and displayName can be read back. The version, image
 * URL and three flags are set-only, and the flags stay false until set.
 */
package com.teltatec.io.cpl.pingidforcustomers.metadata;

/**
 * Names and describes a provisioner.
 */
public class ProvisionerInformation {
    private String key;
    private String displayName;
    private String version;
    private String imageUrl;
    private boolean identityProvider;
    private boolean baseURLRequired;
    private boolean connectionInformationRequired;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIdentityProvider(boolean identityProvider) {
        this.identityProvider = identityProvider;
    }

    public void setBaseURLRequired(boolean baseURLRequired) {
        this.baseURLRequired = baseURLRequired;
    }

    public void setConnectionInformationRequired(boolean connectionInformationRequired) {
        this.connectionInformationRequired = connectionInformationRequired;
    }
}
