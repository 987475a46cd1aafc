// Stand-in for the host that loads SaaS provisioner plug-ins: its SDK cannot be had here.
package org.sourceid.saml20.adapter.gui.validation.impl;

import org.sourceid.saml20.adapter.conf.Field;
import org.sourceid.saml20.adapter.gui.validation.FieldValidator;
import org.sourceid.saml20.adapter.gui.validation.ValidationException;

/**
 * Fails on a missing or blank value.
 */
public class RequiredFieldValidator implements FieldValidator {
    private static final long serialVersionUID = 1L;

    @Override
    public void validate(Field field) throws ValidationException {
        if (field.getValue() == null || field.getValue().trim().isEmpty()) {
            throw new ValidationException(field.getName() + " is required");
        }
    }
}
