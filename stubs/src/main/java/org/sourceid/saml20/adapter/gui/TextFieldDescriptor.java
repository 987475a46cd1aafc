// Stand-in for the host that loads SaaS provisioner plug-ins: its SDK cannot be had here.
package org.sourceid.saml20.adapter.gui;

public class TextFieldDescriptor extends FieldDescriptor {
    private static final long serialVersionUID = 1L;

    private final boolean encrypted;

    public TextFieldDescriptor(String name, String description, boolean encrypted) {
        super(name, description);
        this.encrypted = encrypted;
    }

    /**
     * A masked field: its value is hidden on screen.
     */
    public boolean isEncrypted() {
        return encrypted;
    }
}
