package com.teltatec.prov.saas.pingidforcustomers;

import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ServiceException;
import com.teltatec.io.cpl.pingidforcustomers.request.ConnectionFields;
import com.teltatec.provisioner.sdk.SaasUserData;

/**
 * What the plug-in asks of the provisioner, in the host's terms.
 */
public interface PluginWorker {
    /**
     * @return the user, or null when the service does not know it
     */
    SaasUserData executeGetUser(SaasUserData saasUserData, ConnectionFields connectionFields)
            throws ServiceException, ResourceException;

    /**
     * @return the GUID of the created user
     */
    String executeCreateUser(SaasUserData saasUserData, ConnectionFields connectionFields)
            throws ServiceException, ResourceException;

    /**
     * @return the GUID of the updated user
     */
    String executeUpdateUser(SaasUserData saasUserData, ConnectionFields connectionFields)
            throws ServiceException, ResourceException;

    void executeDeleteUser(SaasUserData saasUserData, ConnectionFields connectionFields)
            throws ServiceException, ResourceException;

    void executeCheckConnection(ConnectionFields connectionFields) throws ServiceException;
}
