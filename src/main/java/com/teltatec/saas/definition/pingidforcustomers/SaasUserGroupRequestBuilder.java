package com.teltatec.saas.definition.pingidforcustomers;

import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceException;
import com.teltatec.io.cpl.pingidforcustomers.request.ConnectionFields;
import com.teltatec.io.cpl.pingidforcustomers.resource.Group;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceAttributes;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceUniqueId;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * A {@link SaasUserGroupApi} dedicated {@link SaasUserRequestBuilder}, for processing lifecycle request (create, read, update, delete).
 * Every SaaS that is configured to support User and Group lifecycle must implement this interface.
 *
 **/
public interface SaasUserGroupRequestBuilder extends SaasUserRequestBuilder {

    /**
     * Builds a create request of {@link Group} type, from the given {@link ConnectionFields} and CPL
     * {@link ResourceAttributes} (located in the {@link Group} resource), contents.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @param groupAttributes the CPL extracted {@link ResourceAttributes} used for group creation
     * @return the built HTTP request
     * @throws ResourceException - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     */
    HttpUriRequest buildCreateGroupRequest(ConnectionFields connectionFields, ResourceAttributes groupAttributes)
            throws ResourceException;

    /**
     * Builds a get request of {@link Group} type, from the given {@link ConnectionFields} and unique identifier contents (modeled by a CPL {@link ResourceUniqueId})
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @param groupId the unique identifier of the group
     * @return the built HTTP request
     * @throws ResourceException - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     */
    HttpUriRequest buildGetGroupBySaasGuidRequest(ConnectionFields connectionFields, ResourceUniqueId groupId)
            throws ResourceException;

    /**
     * Builds a read request, from the given {@link ConnectionFields} and {@link Group} resource contents. Can be used with
     * several SaaS group secondary ids: group name, external id (a- unique external id provided by the enterprise) or
     * empty (saas implementation).
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @param secondaryId the value of the group secondary id
     * @return the built HTTP request
     * @throws ResourceException - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     */
    HttpUriRequest buildGetGroupBySecondaryIdRequest(ConnectionFields connectionFields, String secondaryId) throws ResourceException;

    /**
     * Builds an update GROUP request, from the given {@link ConnectionFields} and Group resource contents.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @param group the CPL Group resource, containing all group attributes
     * @return the built HTTP request
     * @throws ResourceException - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     */
    HttpUriRequest buildUpdateGroupRequest(ConnectionFields connectionFields, Group group)
            throws ResourceException;

    /**
     * Builds a delete request, from the a group unique identifier contents (modeled by {@link ResourceUniqueId}).
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @param groupId - the UniqueId of the Saas group (can be SaaS GUID or any other getCustomerXUniqueId method)
     * @return the built HTTP request
     * @throws ResourceException - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     */
    HttpUriRequest buildDeleteGroupRequest(ConnectionFields connectionFields, ResourceUniqueId groupId)
            throws ResourceException;

    /**
     * Builds a request to add a user to a group, from the given {@link ConnectionFields} and {@link ResourceUniqueId} contents (both user and group unique Ids).
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @param userId the CPL user id (modeled by a CPL {@link ResourceUniqueId})
     * @param groupId the CPL group id (modeled by a CPL {@link ResourceUniqueId})
     * @return the built HTTP request
     * @throws ResourceException - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     */
    HttpUriRequest buildAddUserToGroupRequest(ConnectionFields connectionFields, ResourceUniqueId userId, ResourceUniqueId groupId)
            throws ResourceException;

    /**
     * Builds a request to remove a user from a group, from the given {@link ConnectionFields} and {@link ResourceUniqueId} contents (both user and group unique Ids).
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @param userId the CPL user id (modeled by a CPL {@link ResourceUniqueId})
     * @param groupId the CPL group id (modeled by a CPL {@link ResourceUniqueId})
     * @return the built HTTP request
     * @throws ResourceException - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     */
    HttpUriRequest buildRemoveUserFromGroupRequest(ConnectionFields connectionFields, ResourceUniqueId userId, ResourceUniqueId groupId)
            throws ResourceException;

}
