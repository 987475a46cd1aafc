// Stand-in for the host that loads SaaS provisioner plug-ins: its SDK cannot be had here.
package org.sourceid.saml20.adapter.conf;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * One saved setting. An upload field's value holds the file's bytes Base64-encoded.
 */
public class Field {
    private final String name;
    private final String value;

    public Field(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getFileValueAsString() {
        return value == null ? "" : new String(Base64.getMimeDecoder().decode(value), StandardCharsets.UTF_8);
    }
}
