// Stand-in for the host that loads SaaS provisioner plug-ins: its SDK cannot be had here.
package com.teltatec.provisioner;

/**
 * Its class name names the logger of provisioning messages.
 */
public class ProvisioningMessage {
}
