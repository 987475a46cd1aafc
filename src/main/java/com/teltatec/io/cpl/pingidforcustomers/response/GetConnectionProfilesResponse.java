/*
 * Holds the connection profiles a provisioner reports. It does not extend Response, so it carries
 * no service exceptions.
 */
package com.teltatec.io.cpl.pingidforcustomers.response;

import com.teltatec.io.cpl.pingidforcustomers.metadata.ConnectionProfiles;

public class GetConnectionProfilesResponse {
    private ConnectionProfiles connectionProfiles;

    public ConnectionProfiles getConnectionProfiles() {
        return connectionProfiles;
    }

    public void setConnectionProfiles(ConnectionProfiles connectionProfiles) {
        this.connectionProfiles = connectionProfiles;
    }
}
