/*
 * Builds default attribute mappings as Properties. Each attribute is looked up with
 * ReferenceAttribute.fromKey, and only those whose reference resolves contribute, two entries
 * each.
 */
package com.teltatec.prov.saas.pingidforcustomers.metadata;

import com.teltatec.io.cpl.pingidforcustomers.metadata.Attributes;
import com.teltatec.io.cpl.pingidforcustomers.metadata.BaseAttribute;
import com.teltatec.io.cpl.pingidforcustomers.metadata.ReferenceAttribute;

import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * For each attribute that stands for a reference attribute: saas.&lt;name&gt; maps to the reference
 * key, and directory.activedirectory.&lt;name&gt; to the Active Directory attribute that holds it.
 */
public class GenericDefaultMappingsBuilder implements DefaultMappingsBuilder {
    private static final String SAAS_PREFIX = "saas.";
    private static final String AD_PREFIX = "directory.activedirectory.";

    /**
     * Used only for a debug line per mapped attribute.
     */
    private final Logger logger;

    public GenericDefaultMappingsBuilder(Logger logger) {
        this.logger = logger;
    }

    @Override
    public Properties build(Attributes attributes) {
        Properties properties = new Properties();
        for (BaseAttribute attribute : attributes.values()) {
            ReferenceAttribute referenceAttribute = ReferenceAttribute.fromKey(attribute.getReferenceAttribute());
            // A null from fromKey means no known reference attribute, so this attribute gets no
            // default mapping and is skipped without a log line.
            if (referenceAttribute == null) {
                continue;
            }
            // For example, an attribute named mail whose reference resolves sets saas.mail to the
            // reference key and directory.activedirectory.mail to that reference's Active
            // Directory attribute.
            properties.setProperty(SAAS_PREFIX + attribute.getName(), referenceAttribute.getKey());
            properties.setProperty(AD_PREFIX + attribute.getName(), referenceAttribute.getActiveDirectoryAttribute());
            logger.debug("Default mapping for " + attribute.getName() + ": " + referenceAttribute.getKey());
        }
        return properties;
    }
}
