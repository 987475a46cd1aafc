/*
 * Adapts the host's single-user provisioning calls to the worker's list-based requests and
 * responses. Each execute method gets the builder for its capability from the factory, wraps the
 * connection fields and user data in UserRequestParameters, and casts the built request to the
 * concrete type before passing it to the worker. The response is then unwrapped in a fixed order:
 * its first service exception is thrown, then the first resource exception of its first attempt.
 * If neither exists, the returned user becomes a GUID or SaasUserData. A get that ends in
 * ResourceNotFoundException yields null instead of an exception.
 */
package com.teltatec.prov.saas.pingidforcustomers;

import com.teltatec.io.cpl.pingidforcustomers.IWorker;
import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceNotFoundException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ServiceException;
import com.teltatec.io.cpl.pingidforcustomers.metadata.CapabilityType;
import com.teltatec.io.cpl.pingidforcustomers.request.CheckConnectionRequest;
import com.teltatec.io.cpl.pingidforcustomers.request.ConnectionFields;
import com.teltatec.io.cpl.pingidforcustomers.request.CreateUsersRequest;
import com.teltatec.io.cpl.pingidforcustomers.request.DeleteUsersRequest;
import com.teltatec.io.cpl.pingidforcustomers.request.GetUsersRequest;
import com.teltatec.io.cpl.pingidforcustomers.request.Request;
import com.teltatec.io.cpl.pingidforcustomers.request.UpdateUsersRequest;
import com.teltatec.io.cpl.pingidforcustomers.resource.User;
import com.teltatec.io.cpl.pingidforcustomers.response.Response;
import com.teltatec.io.cpl.pingidforcustomers.response.UserAttempt;
import com.teltatec.io.cpl.pingidforcustomers.response.UsersResponse;
import com.teltatec.prov.saas.pingidforcustomers.request.RequestBuilderFactory;
import com.teltatec.prov.saas.pingidforcustomers.request.UserRequestParameters;
import com.teltatec.provisioner.sdk.SaasUserData;

import java.util.List;

/**
 * Runs each plug-in call through the worker: the factory's builder for the capability makes the
 * request, and the first exception of the response, if any, is thrown.
 */
public class CPLv3PluginWorker implements PluginWorker {
    private final IWorker worker;
    private final RequestBuilderFactory requestBuilderFactory;

    public CPLv3PluginWorker(IWorker worker, RequestBuilderFactory requestBuilderFactory) {
        this.worker = worker;
        this.requestBuilderFactory = requestBuilderFactory;
    }

    @Override
    public SaasUserData executeGetUser(SaasUserData saasUserData, ConnectionFields connectionFields)
            throws ServiceException, ResourceException {
        // The cast assumes the GET_USER builder returns a GetUsersRequest; if it does not, a
        // ClassCastException is thrown here.
        GetUsersRequest request = (GetUsersRequest) build(CapabilityType.GET_USER, saasUserData, connectionFields);
        try {
            return toSaasUserData(attempt(worker.getUsers(request)).getUser());
        } catch (ResourceNotFoundException e) {
            return null;
        }
    }

    @Override
    public String executeCreateUser(SaasUserData saasUserData, ConnectionFields connectionFields)
            throws ServiceException, ResourceException {
        CreateUsersRequest request = (CreateUsersRequest) build(CapabilityType.CREATE_USER, saasUserData, connectionFields);
        // The GUID is the id of the returned user's resource unique id, so it is null when the
        // service gives back no user or no id.
        return guidOf(attempt(worker.createUsers(request)).getUser());
    }

    @Override
    public String executeUpdateUser(SaasUserData saasUserData, ConnectionFields connectionFields)
            throws ServiceException, ResourceException {
        UpdateUsersRequest request = (UpdateUsersRequest) build(CapabilityType.UPDATE_USER, saasUserData, connectionFields);
        return guidOf(attempt(worker.updateUsers(request)).getUser());
    }

    @Override
    public void executeDeleteUser(SaasUserData saasUserData, ConnectionFields connectionFields)
            throws ServiceException, ResourceException {
        DeleteUsersRequest request = (DeleteUsersRequest) build(CapabilityType.DELETE_USER, saasUserData, connectionFields);
        // Only the thrown exceptions matter here; the attempt's user is discarded.
        attempt(worker.deleteUsers(request));
    }

    @Override
    public void executeCheckConnection(ConnectionFields connectionFields) throws ServiceException {
        // A connection check has no user, so null goes into the request parameters as the user
        // data.
        CheckConnectionRequest request = (CheckConnectionRequest) build(CapabilityType.CHECK_CONNECTION, null, connectionFields);
        // A check-connection response has no user attempts, so only its service exceptions are
        // inspected.
        throwServiceException(worker.checkConnection(request));
    }

    private Request build(CapabilityType capabilityType, SaasUserData saasUserData, ConnectionFields connectionFields) {
        // A new builder is made on every call; with DefaultUserRequestBuilderFactory, create and
        // update calls therefore read the user attributes afresh each time.
        return requestBuilderFactory.make(capabilityType).build(new UserRequestParameters(connectionFields, saasUserData));
    }

    /**
     * The response's only attempt, once its service and resource exceptions have been thrown.
     */
    private UserAttempt attempt(UsersResponse response) throws ServiceException, ResourceException {
        // Service exceptions are checked first because a call that failed as a whole need not hold
        // any attempt, and get(0) on an empty list would throw IndexOutOfBoundsException.
        throwServiceException(response);
        // Each request built here carries one user, so only the first attempt is read and any
        // others are ignored.
        UserAttempt userAttempt = response.getUserAttempts().get(0);
        if (!userAttempt.getResourceExceptions().isEmpty()) {
            // Only the first resource exception is thrown; any later ones on the same attempt are
            // dropped.
            throw userAttempt.getResourceExceptions().get(0);
        }
        return userAttempt;
    }

    private void throwServiceException(Response response) throws ServiceException {
        List<ServiceException> serviceExceptions = response.getServiceExceptions();
        if (!serviceExceptions.isEmpty()) {
            // Only the first service exception reaches the caller.
            throw serviceExceptions.get(0);
        }
    }

    private String guidOf(User user) {
        // Both levels are checked, so a missing user or a missing unique id gives null rather than
        // a NullPointerException.
        return user == null || user.getResourceUniqueId() == null ? null : user.getResourceUniqueId().getId();
    }

    private SaasUserData toSaasUserData(User user) {
        if (user == null) {
            return null;
        }
        // The GUID comes from guidOf, so a user without a unique id yields SaasUserData whose GUID
        // is null.
        SaasUserData saasUserData = new SaasUserData(guidOf(user));
        for (String name : user.getResourceAttributes().keySet()) {
            // Multi-valued attributes are flattened into one addAttribute call per value. For
            // example, email with values [a, b] gives two calls, in list order.
            for (String value : user.getResourceAttributes().get(name)) {
                saasUserData.addAttribute(name, value);
            }
        }
        return saasUserData;
    }
}
