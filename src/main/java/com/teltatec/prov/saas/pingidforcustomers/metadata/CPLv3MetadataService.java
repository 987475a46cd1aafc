/*
 * Abstract base for metadata services. It builds the settings screen, the attribute fields and the
 * default mappings from the connection profile and attribute metadata it was constructed with.
 * Subclasses supply the name, the description and the disable and delete support that
 * MetadataService also declares. Each getter rebuilds its result on every call instead of caching
 * it.
 */
package com.teltatec.prov.saas.pingidforcustomers.metadata;

import com.teltatec.io.cpl.pingidforcustomers.metadata.AttributeMetadata;
import com.teltatec.io.cpl.pingidforcustomers.metadata.Attributes;
import com.teltatec.io.cpl.pingidforcustomers.metadata.ConnectionProfile;
import com.teltatec.io.cpl.pingidforcustomers.metadata.ProvisionerInformation;
import com.teltatec.provisioner.sdk.SaasPluginFieldInfo;

import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.sourceid.saml20.adapter.gui.FieldDescriptor;

/**
 * Metadata from a provisioner's information, connection profile and attribute metadata.
 */
public abstract class CPLv3MetadataService implements MetadataService {
    /**
     * Protected, so subclasses can read the attribute metadata directly.
     */
    protected final AttributeMetadata attributeMetadata;
    private final ConnectionFieldsBuilder connectionFieldsBuilder;
    private final ConnectionProfile connectionProfile;

    protected CPLv3MetadataService(ProvisionerInformation info,
                                   ConnectionFieldsBuilder connectionFieldsBuilder,
                                   ConnectionProfile connectionProfile,
                                   AttributeMetadata attributeMetadata) {
        this.connectionFieldsBuilder = connectionFieldsBuilder;
        this.connectionProfile = connectionProfile;
        this.attributeMetadata = attributeMetadata;
    }

    @Override
    public List<FieldDescriptor> getConnectionDescriptors() {
        return connectionFieldsBuilder.build(connectionProfile.getConnectionAttributes());
    }

    @Override
    public List<SaasPluginFieldInfo> getAttributeDescriptors() {
        // An empty Attributes stands in for the groups, and CPLv3ProvisionerFieldsBuilder does not
        // read them.
        return new CPLv3ProvisionerFieldsBuilder().build(attributeMetadata.getUserAttributes(), new Attributes());
    }

    @Override
    public Properties getDefaultMappings() {
        // The logger is taken from the concrete subclass, so debug lines about default mappings
        // carry the subclass's name.
        return new GenericDefaultMappingsBuilder(Logger.getLogger(getClass())).build(attributeMetadata.getUserAttributes());
    }

    @Override
    public Attributes getUserAttributes() {
        // Returns the same Attributes object held by the metadata, not a copy, so create and
        // update builders filter this instance.
        return attributeMetadata.getUserAttributes();
    }
}
