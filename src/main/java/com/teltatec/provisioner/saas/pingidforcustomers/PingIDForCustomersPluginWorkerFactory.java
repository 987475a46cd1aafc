/*
 * Declares an empty interface with no methods or constants.
 */
package com.teltatec.provisioner.saas.pingidforcustomers;

public interface PingIDForCustomersPluginWorkerFactory {

}
