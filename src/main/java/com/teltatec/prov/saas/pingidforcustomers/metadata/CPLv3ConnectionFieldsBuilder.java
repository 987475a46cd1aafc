/*
 * Builds the settings-screen field descriptors from connection attributes, one per attribute, in
 * iteration order. The type checks run in priority order: a boolean attribute becomes a check box
 * even if it also lists possible values, and the sensitive flag only reaches plain text fields.
 */
package com.teltatec.prov.saas.pingidforcustomers.metadata;

import com.teltatec.io.cpl.pingidforcustomers.metadata.ConnectionAttribute;
import com.teltatec.io.cpl.pingidforcustomers.metadata.ConnectionAttributes;

import java.util.ArrayList;
import java.util.List;

import org.sourceid.saml20.adapter.gui.CheckBoxFieldDescriptor;
import org.sourceid.saml20.adapter.gui.FieldDescriptor;
import org.sourceid.saml20.adapter.gui.SelectFieldDescriptor;
import org.sourceid.saml20.adapter.gui.TextFieldDescriptor;
import org.sourceid.saml20.adapter.gui.validation.impl.RequiredFieldValidator;

/**
 * One field per connection attribute: a check box when it is boolean, a select when it has possible
 * values, masked text when it is sensitive, plain text otherwise. Required ones must be filled in.
 */
public class CPLv3ConnectionFieldsBuilder implements ConnectionFieldsBuilder {

    @Override
    public List<FieldDescriptor> build(ConnectionAttributes connectionAttributes) {
        List<FieldDescriptor> descriptors = new ArrayList<FieldDescriptor>();
        for (ConnectionAttribute attribute : connectionAttributes) {
            FieldDescriptor descriptor;
            if (attribute.isTypeBoolean()) {
                descriptor = new CheckBoxFieldDescriptor(attribute.getKey(), attribute.getDescription());
            } else if (attribute.getPossibleValues() != null) {
                descriptor = new SelectFieldDescriptor(attribute.getKey(), attribute.getDescription(), attribute.getPossibleValues());
            } else {
                // The third argument passes the attribute's sensitive flag, so sensitive values
                // are entered in a masked text field.
                descriptor = new TextFieldDescriptor(attribute.getKey(), attribute.getDescription(), attribute.isSensitive());
            }
            if (attribute.isRequired()) {
                // The required check is separate from the type choice, so a field of any kind can
                // get a RequiredFieldValidator.
                descriptor.addValidator(new RequiredFieldValidator());
            }
            descriptors.add(descriptor);
        }
        return descriptors;
    }
}
