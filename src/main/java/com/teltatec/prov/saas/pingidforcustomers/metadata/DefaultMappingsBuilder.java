package com.teltatec.prov.saas.pingidforcustomers.metadata;

import com.teltatec.io.cpl.pingidforcustomers.metadata.Attributes;

import java.util.Properties;

/**
 * Gives the default mappings of the given attributes.
 */
public interface DefaultMappingsBuilder {
    Properties build(Attributes attributes);
}
