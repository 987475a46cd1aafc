package com.teltatec.saas.definition.pingidforcustomers;

import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ServiceException;
import com.teltatec.io.cpl.pingidforcustomers.request.ConnectionFields;
import com.teltatec.io.cpl.pingidforcustomers.resource.User;

/**
 * An interface providing basic APIs for SaaSService definitions.
 * <p>
 * This interface can be implemented as is, or extended for particular customer-specific needs.
 **/
public interface SaasUserApi {

    /**
     * Checks the SaaS customer connection.
     * <p>
     * It's recommended to use this function as a dummy request, checking whether the connection to the SaaS is established and authorized.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @throws ServiceException - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     */
    void checkConnection(ConnectionFields connectionFields)
            throws ServiceException;

    /**
     * Creates a SaaS user (of {@link User} type) by the provided {@link User} instance, in the customers'
     * domain directory.
     * <p>
     * Each specific SaaS service will create the required HTTP request, within its domain boundaries.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @param user             the CPL User resource, containing all user attributes
     * @return the response converted to an instance of a SaaS User
     * @throws ServiceException     - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     * @throws ResourceException    - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     */
    SaasUser createUser(ConnectionFields connectionFields, User user)
            throws ServiceException, ResourceException;

    /**
     * Will retrieve a SaaS user (of {@link User} type) from the customers' domain directory, given the user's CPL user GUID
     * (the user attribute is given in the CPL {@link User} instance).
     * <p>
     * Each specific SaaS service will create the required HTTP request, within its domain boundaries.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @param user             the CPL User resource, containing all user attributes
     * @return the response converted to an instance of a SaaS User
     * @throws ServiceException     - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     * @throws ResourceException    - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     */
    SaasUser getUserBySaasGuid(ConnectionFields connectionFields, User user)
            throws ServiceException, ResourceException;

    /**
     * Updates a SaaS user (of {@link User} type) with the given {@link User} instance.
     * <p>
     * Each specific SaaS service will create the required HTTP request, within its domain boundaries.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @param user             the CPL User resource, containing all user attributes
     * @return the response converted to an instance of a SaaS User
     * @throws ServiceException     - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     * @throws ResourceException    - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     */
    SaasUser updateUser(ConnectionFields connectionFields, User user)
            throws ServiceException, ResourceException;

    /**
     * Deletes a SaaS user (of {@link User} type) given the user's CPL user GUID (the user attribute is given in the CPL {@link User} instance).
     * <p>
     * Each specific SaaS service will create the required HTTP request, within its domain boundaries.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @param user             the CPL User resource, containing all user attributes
     * @throws ServiceException     - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     * @throws ResourceException    - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     */
    void deleteUser(ConnectionFields connectionFields, User user)
            throws ServiceException, ResourceException;


    /**
     * Updates a SaaS user (of {@link User} type) with the given {@link User} instance, with his account status.
     * <p>
     * Each specific SaaS service will create the required HTTP request, within its domain boundaries.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @param user             the CPL User resource, containing all user attributes
     * @return the response converted to an instance of a SaaS User
     * @throws ServiceException     - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     * @throws ResourceException    - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     */
    SaasUser updateUserStatus(ConnectionFields connectionFields, User user)
            throws ServiceException, ResourceException;
}
