/*
 * Users request for creation, holding connection fields and the one user passed in.
 */
package com.teltatec.io.cpl.pingidforcustomers.request;

import com.teltatec.io.cpl.pingidforcustomers.resource.User;

public class CreateUsersRequest extends UsersRequest {
    public CreateUsersRequest(ConnectionFields connectionFields, User user) {
        super(connectionFields, user);
    }
}
