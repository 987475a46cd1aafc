// Stand-in for the host that loads SaaS provisioner plug-ins: its SDK cannot be had here.
package org.sourceid.saml20.adapter.conf;

import java.util.List;

/**
 * The saved connection settings of a plug-in.
 */
public class Configuration {
    private final List<Field> fields;

    public Configuration(List<Field> fields) {
        this.fields = fields;
    }

    public List<Field> getFields() {
        return fields;
    }
}
