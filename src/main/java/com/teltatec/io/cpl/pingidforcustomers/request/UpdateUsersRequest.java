/*
 * Names an update request; the call's connection fields and its one user go straight to the
 * UsersRequest constructor.
 */
package com.teltatec.io.cpl.pingidforcustomers.request;

import com.teltatec.io.cpl.pingidforcustomers.resource.User;

public class UpdateUsersRequest extends UsersRequest {
    public UpdateUsersRequest(ConnectionFields connectionFields, User user) {
        super(connectionFields, user);
    }
}
