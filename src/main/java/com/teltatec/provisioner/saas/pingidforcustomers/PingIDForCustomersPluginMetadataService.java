/*
 * Describes the plugin to the host. Name and description come from the ProvisionerInformation.
 * Default mappings and attribute descriptors are built from the inherited attribute metadata with
 * the status attribute left out, and no group attributes are offered. Both disable and delete are
 * reported as supported.
 */
package com.teltatec.provisioner.saas.pingidforcustomers;

import com.teltatec.integrations.provisioner.pingidforcustomers.ResourceFieldKey;
import com.teltatec.io.cpl.pingidforcustomers.metadata.AttributeMetadata;
import com.teltatec.io.cpl.pingidforcustomers.metadata.Attributes;
import com.teltatec.io.cpl.pingidforcustomers.metadata.ConnectionProfile;
import com.teltatec.io.cpl.pingidforcustomers.metadata.ProvisionerInformation;
import com.teltatec.prov.saas.pingidforcustomers.metadata.CPLv3MetadataService;
import com.teltatec.prov.saas.pingidforcustomers.metadata.CPLv3ProvisionerFieldsBuilder;
import com.teltatec.prov.saas.pingidforcustomers.metadata.ConnectionFieldsBuilder;
import com.teltatec.prov.saas.pingidforcustomers.metadata.DefaultMappingsBuilder;
import com.teltatec.provisioner.sdk.SaasPluginFieldInfo;

import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

public class PingIDForCustomersPluginMetadataService extends CPLv3MetadataService {
	/**
	 * Kept here as well as being passed to the parent, and read by getName and getDescription.
	 */
	ProvisionerInformation info;

	public PingIDForCustomersPluginMetadataService(ProvisionerInformation info, 
												   ConnectionFieldsBuilder connectionFieldsBuilder,
												   ConnectionProfile connectionProfile,
												   AttributeMetadata attributeMetadata) {
		super(info, connectionFieldsBuilder, connectionProfile, attributeMetadata);
		this.info = info;
	}

	@Override
	public Properties getDefaultMappings() {
		// A new builder is created on each call, logging under this class's logger.
		DefaultMappingsBuilder builder = new PingIDForCustomersDefaultMappingsBuilder(Logger.getLogger(getClass()));
		
		return builder.build(attributeMetadata.getUserAttributes());
	}
	
	@Override
	public List<SaasPluginFieldInfo> getAttributeDescriptors() {
		CPLv3ProvisionerFieldsBuilder builder = new CPLv3ProvisionerFieldsBuilder();

		Attributes userAttributes = attributeMetadata.getUserAttributes();
		Attributes groupAttributes = new Attributes(); //No groups
		// Status is dropped here as in the default mappings, so it is neither listed nor mapped by
		// default.
		userAttributes.remove(ResourceFieldKey.STATUS.getLabel());

		return builder.build(userAttributes, groupAttributes);
	}

	@Override
	public String getName() {
		return info.getKey();
	}

	@Override
	public String getDescription() {
		return info.getDisplayName();
	}

	@Override
	public boolean supportsDisable() {
		// Together with supportsDelete, this matches the Disable and Delete choices of the remove
		// action field.
		return true;
	}

	@Override
	public boolean supportsDelete() {
		return true;
	}
}
