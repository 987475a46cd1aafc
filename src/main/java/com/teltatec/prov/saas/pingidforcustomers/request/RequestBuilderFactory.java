package com.teltatec.prov.saas.pingidforcustomers.request;

import com.teltatec.io.cpl.pingidforcustomers.metadata.CapabilityType;

/**
 * Provides a simple interface for the factory that creates RequestBuilders.
 * 
 */
public interface RequestBuilderFactory {
	/**
	 * Builds a RequestBuilder of the correct type associated with the requestedCapabilityType.
	 */
	RequestBuilder make(CapabilityType requestedCapabilityType);
}
