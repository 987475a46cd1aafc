// Stand-in for the host that loads SaaS provisioner plug-ins: its SDK cannot be had here.
package org.sourceid.saml20.adapter.gui.validation;

import java.io.Serializable;

import org.sourceid.saml20.adapter.conf.Field;

public interface FieldValidator extends Serializable {
    void validate(Field field) throws ValidationException;
}
