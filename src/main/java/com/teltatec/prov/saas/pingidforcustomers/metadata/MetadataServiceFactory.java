/*
 * Supplies a MetadataService on demand; callers such as DefaultUserRequestBuilderFactory call make
 * each time they need one.
 */
package com.teltatec.prov.saas.pingidforcustomers.metadata;

public interface MetadataServiceFactory {
    MetadataService make();
}
