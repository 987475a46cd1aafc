// Stand-in for the host that loads SaaS provisioner plug-ins: its SDK cannot be had here.
package org.sourceid.saml20.adapter.gui;

/**
 * A file upload. This host offers both constructors, so plug-ins that look for the second one take
 * their settings from an uploaded file.
 */
public class UploadFileFieldDescriptor extends FieldDescriptor {
    private static final long serialVersionUID = 1L;

    public UploadFileFieldDescriptor(String name, String description) {
        this(name, description, false);
    }

    public UploadFileFieldDescriptor(String name, String description, boolean encrypted) {
        super(name, description);
    }
}
