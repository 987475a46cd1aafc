// Stand-in for the host that loads SaaS provisioner plug-ins: its SDK cannot be had here.
package org.sourceid.saml20.adapter.gui;

public class CheckBoxFieldDescriptor extends FieldDescriptor {
    private static final long serialVersionUID = 1L;

    public CheckBoxFieldDescriptor(String name, String description) {
        super(name, description);
    }
}
