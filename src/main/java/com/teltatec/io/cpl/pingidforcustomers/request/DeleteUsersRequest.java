/*
 * Users request for deletion, holding connection fields and the one user passed in.
 */
package com.teltatec.io.cpl.pingidforcustomers.request;

import com.teltatec.io.cpl.pingidforcustomers.resource.User;

public class DeleteUsersRequest extends UsersRequest {
    public DeleteUsersRequest(ConnectionFields connectionFields, User user) {
        super(connectionFields, user);
    }
}
