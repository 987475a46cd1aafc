// Stand-in for the host that loads SaaS provisioner plug-ins: its SDK cannot be had here.
package org.sourceid.saml20.adapter.gui;

public class SelectFieldDescriptor extends FieldDescriptor {
    private static final long serialVersionUID = 1L;

    private final String[] options;

    public SelectFieldDescriptor(String name, String description, String[] options) {
        super(name, description);
        this.options = options;
    }

    public String[] getOptions() {
        return options;
    }
}
