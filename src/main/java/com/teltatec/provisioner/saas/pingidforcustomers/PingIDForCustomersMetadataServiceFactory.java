/*
 * Holds the provisioner information, connection profile and attribute metadata. Each call to make
 * builds a PingIDForCustomersPluginMetadataService over them with a new
 * PingIDForCustomersConnectionFieldsBuilder, so every service made shares the same three objects.
 */
package com.teltatec.provisioner.saas.pingidforcustomers;

import com.teltatec.io.cpl.pingidforcustomers.metadata.AttributeMetadata;
import com.teltatec.io.cpl.pingidforcustomers.metadata.ConnectionProfile;
import com.teltatec.io.cpl.pingidforcustomers.metadata.ProvisionerInformation;
import com.teltatec.prov.saas.pingidforcustomers.metadata.MetadataService;
import com.teltatec.prov.saas.pingidforcustomers.metadata.MetadataServiceFactory;

/**
 * Makes the connector's metadata service over the metadata fetched once by the plug-in.
 */
public class PingIDForCustomersMetadataServiceFactory implements MetadataServiceFactory {
    private final ProvisionerInformation info;
    private final ConnectionProfile profile;
    private final AttributeMetadata attributeMetadata;

    public PingIDForCustomersMetadataServiceFactory(ProvisionerInformation info,
                                                    ConnectionProfile profile,
                                                    AttributeMetadata attributeMetadata) {
        this.info = info;
        this.profile = profile;
        this.attributeMetadata = attributeMetadata;
    }

    @Override
    public MetadataService make() {
        // A new service and fields builder are made per call; only the three stored metadata
        // objects are shared between them.
        return new PingIDForCustomersPluginMetadataService(info, new PingIDForCustomersConnectionFieldsBuilder(), profile, attributeMetadata);
    }
}
