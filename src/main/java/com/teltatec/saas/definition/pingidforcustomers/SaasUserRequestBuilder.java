package com.teltatec.saas.definition.pingidforcustomers;

import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceException;
import com.teltatec.io.cpl.pingidforcustomers.request.ConnectionFields;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceAttributes;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceUniqueId;
import com.teltatec.io.cpl.pingidforcustomers.resource.User;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * A {@link SaasUserApi} dedicated {@link SaasUserRequestBuilder}, for processing lifecycle request (create, read, update, delete).
 * Every SaaS that is configured to support User lifecycle must implement this interface.
 *
 **/
public interface SaasUserRequestBuilder {

    /**
     * Builds a create request of {@link User} type, from the given {@link ConnectionFields} and CPL
     * {@link ResourceAttributes} (located in the {@link User} resource), contents.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @param userAttributes the CPL extracted {@link ResourceAttributes} used for user creation
     * @return the built HTTP request
     * @throws ResourceException - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     */
    HttpUriRequest buildCreateUserRequest(ConnectionFields connectionFields, ResourceAttributes userAttributes)
            throws ResourceException;

    /**
     * Builds a get request of {@link User} type, from the given {@link ConnectionFields} and unique identifier contents (modeled by a CPL {@link ResourceUniqueId})
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @param user the CPL user id (modeled by a CPL {@link ResourceUniqueId}
     * @return the built HTTP request
     * @throws ResourceException - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     */
    HttpUriRequest buildGetUserBySaasGuidRequest(ConnectionFields connectionFields, ResourceUniqueId user)
            throws ResourceException;

    /**
     * Builds a read request, from the given {@link ConnectionFields} and {@link User} resource contents. Can be used with
     * several SaaS user secondary ids: e-mail address, username.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @param secondaryId the value of the user secondary id
     * @return the built HTTP request
     * @throws ResourceException - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     */
    HttpUriRequest buildGetUserBySecondaryIdRequest(ConnectionFields connectionFields, String secondaryId)
            throws ResourceException;

    /**
     * Builds an update request, from the given {@link ConnectionFields} and {@link User} resource contents.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @param user the CPL User resource, containing all user attributes
     * @return the built HTTP request
     * @throws ResourceException - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     */
    HttpUriRequest buildUpdateUserRequest(ConnectionFields connectionFields, User user)
            throws ResourceException;

    /**
     * Builds a delete request, from the a user unique identifier contents (modeled by {@link ResourceUniqueId}).
     *
     * @param connectionFields the HTTP connection fields (i.e: basic, token auth) and HTTP connection config (i.e: HTTP host, Authentication strategy)
     * @param user the CPL user id (modeled by a CPL {@link ResourceUniqueId})
     * @return the built HTTP request
     * @throws ResourceException - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     */
    HttpUriRequest buildDeleteUserRequest(ConnectionFields connectionFields, ResourceUniqueId user)
            throws ResourceException;
}
