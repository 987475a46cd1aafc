/*
 * One way to connect, with its settings list. The name, description and both URLs are set-only.
 * The settings list is null until set, because no empty list is created here.
 */
package com.teltatec.io.cpl.pingidforcustomers.metadata;

/**
 * A way to connect to the service, with the settings it needs.
 */
public class ConnectionProfile {
    private String name;
    private String description;
    private String documentationUrl;
    private String specUrl;
    private ConnectionAttributes connectionAttributes;

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDocumentationUrl(String documentationUrl) {
        this.documentationUrl = documentationUrl;
    }

    public void setSpecUrl(String specUrl) {
        this.specUrl = specUrl;
    }

    public ConnectionAttributes getConnectionAttributes() {
        return connectionAttributes;
    }

    public void setConnectionAttributes(ConnectionAttributes connectionAttributes) {
        this.connectionAttributes = connectionAttributes;
    }
}
