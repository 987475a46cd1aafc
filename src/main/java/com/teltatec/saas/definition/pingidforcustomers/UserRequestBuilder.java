package com.teltatec.saas.definition.pingidforcustomers;

import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ServiceException;
import com.teltatec.io.cpl.pingidforcustomers.request.ConnectionFields;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceAttributes;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceUniqueId;
import com.teltatec.io.cpl.pingidforcustomers.resource.User;
import com.teltatec.saas.wrapper.pingidforcustomers.Device;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * A {@link SaasUserGroupApi} dedicated {@link UserRequestBuilder}, for processing lifecycle request (create, read, update, delete).
 * Every SaaS that is configured to support User lifecycle must implement this interface.
 *
 **/
public interface UserRequestBuilder {

    /**
     * Creates an {@code HttpUriRequest}, using the passed {@code ConnectionFields} and {@code ResourceAttributes} (containing all the user attributes).
     *
     * @param connectionFields the HTTP connection fields (i.e: basic/token auth) and HTTP connection config (i.e: HTTP host)
     * @param resourceAttributes the resource attributes
     * @return the built HTTP request
     * @throws ResourceException  - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     * @throws ServiceException   - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     */
    HttpUriRequest buildCreateUserRequest(ConnectionFields connectionFields, ResourceAttributes resourceAttributes)
            throws ResourceException, ServiceException;

    /**
     * Creates an {@code HttpUriRequest}, using the passed {@code ConnectionFields} and a user ID.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic/token auth) and HTTP connection config (i.e: HTTP host)
     * @param userId the CPL user GUID
     * @return the built HTTP request
     * @throws ResourceException  - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     * @throws ServiceException   - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     */
    HttpUriRequest buildGetUserRequest(ConnectionFields connectionFields, ResourceUniqueId userId)
            throws ResourceException, ServiceException;

    /**
     * Creates an {@code HttpUriRequest}, using the passed {@code ConnectionFields} and the user CPL object (with all the user details).
     *
     * @param connectionFields the HTTP connection fields (i.e: basic/token auth) and HTTP connection config (i.e: HTTP host)
     * @param user the CPL User
     * @return the built HTTP request
     * @throws ResourceException  - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     * @throws ServiceException   - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     */
    HttpUriRequest buildUpdateUserRequest(ConnectionFields connectionFields, User user)
            throws ResourceException, ServiceException;

    /**
     * Creates an {@code HttpUriRequest}, using the passed {@code ConnectionFields} and the user CPL object (with all the user details).
     *
     * @param connectionFields the HTTP connection fields (i.e: basic/token auth) and HTTP connection config (i.e: HTTP host)
     * @param user the CPL User
     * @return the built HTTP request
     * @throws ResourceException  - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     * @throws ServiceException   - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     */
    HttpUriRequest buildUpdateUserSuspendRequest(ConnectionFields connectionFields, User user)
            throws ResourceException, ServiceException;

    /**
     * Creates an {@code HttpUriRequest}, using the passed {@code ConnectionFields} and a user ID.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic/token auth) and HTTP connection config (i.e: HTTP host)
     * @param userId the CPL user GUID
     * @return the built HTTP request
     * @throws ResourceException  - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     * @throws ServiceException   - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     */
    HttpUriRequest buildDeleteUserRequest(ConnectionFields connectionFields, ResourceUniqueId userId)
            throws ResourceException, ServiceException;

    /**
     * Creates an {@code HttpUriRequest}, using the passed {@code ConnectionFields}, a {@code ResourceAttributes} (containing all the user attributes), and a device ID.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic/token auth) and HTTP connection config (i.e: HTTP host)
     * @param resourceAttributes the resource attributes
     * @return the built HTTP request
     * @throws ResourceException  - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     * @throws ServiceException   - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     */
    HttpUriRequest buildCreateOfflineEmailDevicePairingRequest(ConnectionFields connectionFields, ResourceAttributes resourceAttributes, String deviceId)
            throws ResourceException, ServiceException;

    /**
     * Creates an {@code HttpUriRequest}, using the passed {@code ConnectionFields}, a {@code ResourceAttributes} (containing all the user attributes), and a device ID.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic/token auth) and HTTP connection config (i.e: HTTP host)
     * @param resourceAttributes the resource attributes
     * @return the built HTTP request
     * @throws ResourceException  - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     * @throws ServiceException   - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     */
    HttpUriRequest buildCreateOfflineSMSDevicePairingRequest(ConnectionFields connectionFields, ResourceAttributes resourceAttributes, String deviceId)
            throws ResourceException, ServiceException;

    /**
     * Creates an {@code HttpUriRequest}, using the passed {@code ConnectionFields}, a {@code ResourceAttributes} (containing all the user attributes), and a device ID.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic/token auth) and HTTP connection config (i.e: HTTP host)
     * @param resourceAttributes the resource attributes
     * @return the built HTTP request
     * @throws ResourceException  - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     * @throws ServiceException   - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     */
    HttpUriRequest buildCreateOfflineVoiceDevicePairingRequest(ConnectionFields connectionFields, ResourceAttributes resourceAttributes, String deviceId)
            throws ResourceException, ServiceException;

    /**
     * Creates an {@code HttpUriRequest}, using the passed {@code ConnectionFields}, {@code User} object (containing all the users attributes), and a device.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic/token auth) and HTTP connection config (i.e: HTTP host)
     * @param user the CPL User
     * @return the built HTTP request
     * @throws ResourceException  - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     * @throws ServiceException   - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     */
    HttpUriRequest buildDeleteDevicePairingRequest(ConnectionFields connectionFields, User user, Device device)
            throws ResourceException, ServiceException;

    /**
     * Creates an {@code HttpUriRequest}, using the passed {@code ConnectionFields}, {@code User} object (containing all the users attributes), and a device.
     *
     * @param connectionFields the HTTP connection fields (i.e: basic/token auth) and HTTP connection config (i.e: HTTP host)
     * @param user the CPL User
     * @return the built HTTP request
     * @throws ResourceException  - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     * @throws ServiceException   - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     */
    HttpUriRequest buildPatchTrustedDeviceRequest(ConnectionFields connectionFields, User user, Device device)
            throws ResourceException, ServiceException;
}
