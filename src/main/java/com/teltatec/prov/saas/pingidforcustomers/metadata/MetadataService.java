package com.teltatec.prov.saas.pingidforcustomers.metadata;

import com.teltatec.io.cpl.pingidforcustomers.metadata.Attributes;
import com.teltatec.provisioner.sdk.SaasPluginFieldInfo;

import java.util.List;
import java.util.Properties;

import org.sourceid.saml20.adapter.gui.FieldDescriptor;

/**
 * What the plug-in tells the host about the provisioner: its name, settings screen, attributes and
 * default mappings.
 */
public interface MetadataService {
    String getName();

    String getDescription();

    List<FieldDescriptor> getConnectionDescriptors();

    List<SaasPluginFieldInfo> getAttributeDescriptors();

    Properties getDefaultMappings();

    Attributes getUserAttributes();

    boolean supportsDisable();

    boolean supportsDelete();
}
