/*
 * Users request for lookup, holding connection fields and the one user passed in.
 */
package com.teltatec.io.cpl.pingidforcustomers.request;

import com.teltatec.io.cpl.pingidforcustomers.resource.User;

public class GetUsersRequest extends UsersRequest {
    public GetUsersRequest(ConnectionFields connectionFields, User user) {
        super(connectionFields, user);
    }
}
