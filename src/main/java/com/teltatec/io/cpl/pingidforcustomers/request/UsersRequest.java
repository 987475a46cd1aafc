/*
 * Request about users whose list always starts with exactly the one user passed in, even if that
 * user is null. getUsers returns the live list, so callers can add to it or change it.
 */
package com.teltatec.io.cpl.pingidforcustomers.request;

import com.teltatec.io.cpl.pingidforcustomers.resource.User;

import java.util.ArrayList;
import java.util.List;

/**
 * A request about users; the worker reads the first.
 */
public class UsersRequest extends Request {
    /**
     * Final field, but the list itself is mutable and is shared with every caller of getUsers.
     */
    private final List<User> users = new ArrayList<>();

    public UsersRequest(ConnectionFields connectionFields, User user) {
        super(connectionFields);
        users.add(user);
    }

    public List<User> getUsers() {
        return users;
    }
}
