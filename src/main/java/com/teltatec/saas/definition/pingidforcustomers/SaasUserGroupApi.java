package com.teltatec.saas.definition.pingidforcustomers;

import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ServiceException;
import com.teltatec.io.cpl.pingidforcustomers.request.ConnectionFields;
import com.teltatec.io.cpl.pingidforcustomers.request.PageFields;
import com.teltatec.io.cpl.pingidforcustomers.resource.Group;
import com.teltatec.io.cpl.pingidforcustomers.resource.Groups;
import com.teltatec.io.cpl.pingidforcustomers.resource.Membership;
import com.teltatec.io.cpl.pingidforcustomers.resource.Memberships;

/**
 * An interface providing APIs management for User and Group SaaSService definitions.
 *
 **/
public interface SaasUserGroupApi extends SaasUserApi {

    /**
     * Creates a SaaS group (of {@link Group}  type) by the provided {@link Group} instance, in the customers'
     * domain directory.
     * <p>
     * Each specific SaaS service will create the required HTTP request, within its domain boundaries.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @param group            the CPL Group resource, containing all group attributes
     * @return the response converted as a {@link SaasGroup} instance
     * @throws ServiceException     - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     * @throws ResourceException    - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     */
    SaasGroup createGroup(ConnectionFields connectionFields, Group group)
            throws ServiceException, ResourceException;

    /**
     * Will retrieve a SaaS group (of {@link Group} type) from the customers' domain directory, given the group's
     * saas guid (the saas guid attribute is given in the CPL {@link Group} instance) group unique identifier.
     * the URL is built from the service specific, HTTP service configuration fields (e.g. HTTP host) and
     * from a unique identifier of the {@link Group}.
     * <p>
     * Each specific SaaS service will create the required HTTP request, within its domain boundaries.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @param group the CPL Group resource, containing all group attributes
     * @return the response converted as a {@link SaasGroup} instance
     * @throws ServiceException     - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     * @throws ResourceException    - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     */
    SaasGroup getGroupBySaasGuid(ConnectionFields connectionFields, Group group)
            throws ServiceException, ResourceException;

    /**
     * Will retrieve a SaaS group (of {@link Group} type) from the customers' domain directory, given the group's
     * secondary ids (the secondary id attributes are given in the CPL {@link Group} instance). secondary ids can be:
     * group name, external id (a- unique external id provided by the enterprise) or empty (saas implementation).
     * <p>
     * Each specific SaaS service will create the required HTTP request, within its domain boundaries.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @param group the CPL Group resource, containing all group attributes
     * @return the response converted as a {@link SaasGroup} instance
     * @throws ServiceException     - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     * @throws ResourceException    - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     */
    SaasGroup getGroupBySecondaryId(ConnectionFields connectionFields, Group group)
            throws ServiceException, ResourceException;

    /**
     * Will retrieve all groups (of {@link Group} type) from the customers' domain directory.
     * <p>
     * Each specific SaaS service will create the required HTTP request, within its domain boundaries.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @param pageFields the Page related fields (index, size)
     * @return the groups converted as a {@link Groups} instance
     * @throws ServiceException - - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     */
    Groups getAllGroups(ConnectionFields connectionFields, PageFields pageFields)
            throws ServiceException;

    /**
     * Updates a SaaS group (of {@link Group} type) with the given {@link Group} instance.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @param group the CPL Group resource, containing all group attributes
     * @return the response converted as an {@link SaasGroup} instance
     * @throws ServiceException     - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     * @throws ResourceException    - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     */
    SaasGroup updateGroup(ConnectionFields connectionFields, Group group)
            throws ServiceException, ResourceException;

    /**
     * Deletes a SaaS group (of {@link Group} type) given the group's CPL group GUID (the user group is given in the CPL {@link Group} instance).
     * <p>
     * Each specific SaaS service will create the required HTTP request, within its domain boundaries.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @param group the CPL Group resource, containing all group attributes
     * @throws ServiceException     - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     * @throws ResourceException    - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     */
    void deleteGroup(ConnectionFields connectionFields, Group group)
            throws ServiceException, ResourceException;

    /**
     * Creates a SaaS membership (of {@link Membership} type) by the provided {@link Membership} instance, in the customers'
     * domain directory. A membership is the relation between a user and a group.
     * <p>
     * Each specific SaaS service will create the required HTTP request, within its domain boundaries.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @param membership the CPL Membership resource, containing all membership attributes
     * @return the response converted as an {@link SaasMembership} instance
     * @throws ServiceException     - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     * @throws ResourceException    - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     */
    SaasMembership createMembership(ConnectionFields connectionFields, Membership membership)
            throws ServiceException, ResourceException;

    /**
     * Deletes a SaaS membership (of {@link Membership} type) given the membership's CPL user GUID (the user GUID is given in the CPL {@link Membership} instance).
     * <p>
     * Each specific SaaS service will create the required HTTP request, within its domain boundaries.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @param membership the CPL Membership resource, containing all membership attributes
     * @throws ServiceException     - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     * @throws ResourceException    - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     */
    void deleteMembership(ConnectionFields connectionFields, Membership membership)
            throws ServiceException, ResourceException;

    /**
     * Will retrieve a SaaS Membership (of {@link Membership} type) from the customers' domain directory, given the membership's
     * saas guid and user unique identifier. The URL is built from the service specific, HTTP service configuration fields (e.g. HTTP host) and
     * from a unique identifier of the {@link Membership}.
     * <p>
     * Each specific SaaS service will create the required HTTP request, within its domain boundaries.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @param membership the CPL Membership resource, containing all membership attributes
     * @return the response converted as a {@link SaasMembership} instance
     * @throws ServiceException     - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     * @throws ResourceException    - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     */
    SaasMembership getMembershipBySaasGuid(ConnectionFields connectionFields, Membership membership)
            throws ServiceException, ResourceException;

    /**
     * Will retrieve all memberships (of {@link Membership} type) from the customers' domain directory related to a specific group.
     * <p>
     * Each specific SaaS service will create the required HTTP request, within its domain boundaries.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @param group the CPL Group resource, containing all group attributes
     * @param pageFields the Page related fields (index, size)
     * @return the group members converted as a {@link Memberships} instance
     * @throws ServiceException     - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     */
    Memberships getAllMembersOfGroup(ConnectionFields connectionFields, Group group, PageFields pageFields)
            throws ServiceException;
}
