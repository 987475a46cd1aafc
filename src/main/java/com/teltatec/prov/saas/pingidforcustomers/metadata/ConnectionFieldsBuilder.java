package com.teltatec.prov.saas.pingidforcustomers.metadata;

import com.teltatec.io.cpl.pingidforcustomers.metadata.ConnectionAttributes;

import java.util.List;

import org.sourceid.saml20.adapter.gui.FieldDescriptor;

/**
 * Turns connection attributes into the fields of the settings screen.
 */
public interface ConnectionFieldsBuilder {
    List<FieldDescriptor> build(ConnectionAttributes connectionAttributes);
}
