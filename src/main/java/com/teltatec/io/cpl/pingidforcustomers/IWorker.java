/*
 * Contract for a provisioner worker. It has three metadata calls, whose request types hold no
 * data, and five calls that check a connection or act on a user. Each method takes one request
 * type and returns the matching response type. The per-user requests are UsersRequest subclasses,
 * so they carry connection fields and a list that starts with one user.
 */
package com.teltatec.io.cpl.pingidforcustomers;

import com.teltatec.io.cpl.pingidforcustomers.request.CheckConnectionRequest;
import com.teltatec.io.cpl.pingidforcustomers.request.CreateUsersRequest;
import com.teltatec.io.cpl.pingidforcustomers.request.DeleteUsersRequest;
import com.teltatec.io.cpl.pingidforcustomers.request.GetAttributesRequest;
import com.teltatec.io.cpl.pingidforcustomers.request.GetConnectionProfilesRequest;
import com.teltatec.io.cpl.pingidforcustomers.request.GetInfoRequest;
import com.teltatec.io.cpl.pingidforcustomers.request.GetUsersRequest;
import com.teltatec.io.cpl.pingidforcustomers.request.UpdateUsersRequest;
import com.teltatec.io.cpl.pingidforcustomers.response.CheckConnectionResponse;
import com.teltatec.io.cpl.pingidforcustomers.response.CreateUsersResponse;
import com.teltatec.io.cpl.pingidforcustomers.response.DeleteUsersResponse;
import com.teltatec.io.cpl.pingidforcustomers.response.GetAttributesResponse;
import com.teltatec.io.cpl.pingidforcustomers.response.GetConnectionProfilesResponse;
import com.teltatec.io.cpl.pingidforcustomers.response.GetInfoResponse;
import com.teltatec.io.cpl.pingidforcustomers.response.GetUsersResponse;
import com.teltatec.io.cpl.pingidforcustomers.response.UpdateUsersResponse;

/**
 * A provisioner: its metadata, and the user operations it serves. Failures come back in the
 * responses, not as exceptions.
 */
public interface IWorker {
    /**
     * GetInfoRequest has no fields, so the answer cannot depend on the request.
     */
    GetInfoResponse getInfo(GetInfoRequest request);

    GetConnectionProfilesResponse getConnectionProfiles(GetConnectionProfilesRequest request);

    GetAttributesResponse getAttributes(GetAttributesRequest request);

    /**
     * The request carries only connection fields, with no user.
     */
    CheckConnectionResponse checkConnection(CheckConnectionRequest request);

    /**
     * get, create, update and delete requests each hold connection fields plus a users list that
     * starts with the one user passed in.
     */
    GetUsersResponse getUsers(GetUsersRequest request);

    CreateUsersResponse createUsers(CreateUsersRequest request);

    UpdateUsersResponse updateUsers(UpdateUsersRequest request);

    DeleteUsersResponse deleteUsers(DeleteUsersRequest request);
}
