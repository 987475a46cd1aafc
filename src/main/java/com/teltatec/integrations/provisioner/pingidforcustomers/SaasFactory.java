/*
 * Contract for producing the SaasUserApi that the worker's default constructor uses.
 */
package com.teltatec.integrations.provisioner.pingidforcustomers;

import com.teltatec.saas.definition.pingidforcustomers.SaasUserApi;

public interface SaasFactory {

    public SaasUserApi make();
}
