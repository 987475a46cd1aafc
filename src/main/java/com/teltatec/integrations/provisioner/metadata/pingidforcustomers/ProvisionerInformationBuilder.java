package com.teltatec.integrations.provisioner.metadata.pingidforcustomers;

import com.teltatec.io.cpl.pingidforcustomers.metadata.ProvisionerInformation;

/**
 * The Metadata builder.
 */
public interface ProvisionerInformationBuilder {

    /**
     * Build the metadata.
     *
     * @return the {@link ProvisionerInformation}
     */
    ProvisionerInformation build();
}
