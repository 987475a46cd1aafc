/*
 * Starts from the generic default attribute mappings and removes the status mapping under both the
 * saas. and directory.activedirectory. key prefixes, so status gets no default mapping.
 */
package com.teltatec.provisioner.saas.pingidforcustomers;

import com.teltatec.integrations.provisioner.pingidforcustomers.ResourceFieldKey;
import com.teltatec.io.cpl.pingidforcustomers.metadata.Attributes;
import com.teltatec.prov.saas.pingidforcustomers.metadata.DefaultMappingsBuilder;
import com.teltatec.prov.saas.pingidforcustomers.metadata.GenericDefaultMappingsBuilder;

import java.util.Properties;

import org.apache.log4j.Logger;

public class PingIDForCustomersDefaultMappingsBuilder extends GenericDefaultMappingsBuilder implements DefaultMappingsBuilder {
	private static final String SAAS_PREFIX = "saas.";
	private static final String AD_PREFIX = "directory.activedirectory.";

	public PingIDForCustomersDefaultMappingsBuilder(Logger logger) {
		super(logger);
	}

	@Override
	public Properties build(Attributes attributes) {
		Properties properties = super.build(attributes);

		// Example: if the status label is status, the keys saas.status and
		// directory.activedirectory.status are removed; Properties.remove simply returns null when
		// a key is absent.
		properties.remove(SAAS_PREFIX + ResourceFieldKey.STATUS.getLabel());
		properties.remove(AD_PREFIX + ResourceFieldKey.STATUS.getLabel());

		return properties;
	}
}
