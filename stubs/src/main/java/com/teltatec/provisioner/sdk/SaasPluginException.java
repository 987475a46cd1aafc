// Stand-in for the host that loads SaaS provisioner plug-ins: its SDK cannot be had here.
package com.teltatec.provisioner.sdk;

public class SaasPluginException extends Exception {
    private static final long serialVersionUID = 1L;

    public SaasPluginException(String message) {
        super(message);
    }
}
