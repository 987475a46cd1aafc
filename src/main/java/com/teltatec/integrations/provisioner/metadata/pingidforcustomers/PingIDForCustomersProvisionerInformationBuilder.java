/*
 * Produces the provisioner's descriptive record by copying seven values from the single constant
 * ProvisionerInformationKey.PROVISIONER_INFORMATION onto a new ProvisionerInformation. Each build
 * call returns a new object.
 */
package com.teltatec.integrations.provisioner.metadata.pingidforcustomers;

import com.teltatec.integrations.provisioner.pingidforcustomers.ProvisionerInformationKey;
import com.teltatec.io.cpl.pingidforcustomers.metadata.ProvisionerInformation;

/**
 * The builder for the PingID for Customers provisioner information.
 */
public class PingIDForCustomersProvisionerInformationBuilder implements ProvisionerInformationBuilder {

    @Override
    public ProvisionerInformation build() {
        ProvisionerInformation provisonerInformation = new ProvisionerInformation();

        // Every value below is read from the same enum constant, so changing the key, display
        // name, version or image URL means editing ProvisionerInformationKey, not this builder.
        provisonerInformation.setKey(ProvisionerInformationKey.PROVISIONER_INFORMATION.getKey());
        provisonerInformation.setDisplayName(ProvisionerInformationKey.PROVISIONER_INFORMATION.getDisplayName());
        provisonerInformation.setVersion(ProvisionerInformationKey.PROVISIONER_INFORMATION.getVersion());
        provisonerInformation.setImageUrl(ProvisionerInformationKey.PROVISIONER_INFORMATION.getImageUrl());
        // The three remaining values come from is-prefixed accessors and are copied as read.
        provisonerInformation.setIdentityProvider(ProvisionerInformationKey.PROVISIONER_INFORMATION.isIdentityProvider());
        provisonerInformation.setBaseURLRequired(ProvisionerInformationKey.PROVISIONER_INFORMATION.isBaseURLRequired());
        provisonerInformation.setConnectionInformationRequired(ProvisionerInformationKey.PROVISIONER_INFORMATION.isConnectionInformationRequired());

        return provisonerInformation;
    }
}
