/*
 * Holds the provisioner information reported by the service. It does not extend Response, so it
 * carries no service exceptions.
 */
package com.teltatec.io.cpl.pingidforcustomers.response;

import com.teltatec.io.cpl.pingidforcustomers.metadata.ProvisionerInformation;

public class GetInfoResponse {
    private ProvisionerInformation information;

    public ProvisionerInformation getInformation() {
        return information;
    }

    public void setInformation(ProvisionerInformation information) {
        this.information = information;
    }
}
