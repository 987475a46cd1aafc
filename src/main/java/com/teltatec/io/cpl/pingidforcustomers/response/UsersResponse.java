/*
 * Adds a list of per-user attempts to the service exceptions that Response carries.
 */
package com.teltatec.io.cpl.pingidforcustomers.response;

import java.util.ArrayList;
import java.util.List;

/**
 * One attempt per user of the request.
 */
public class UsersResponse extends Response {
    /**
     * Attempts are kept in the order they are added; CPLv3PluginWorker reads only index 0.
     */
    private final List<UserAttempt> userAttempts = new ArrayList<>();

    public void addUserAttempt(UserAttempt userAttempt) {
        userAttempts.add(userAttempt);
    }

    public List<UserAttempt> getUserAttempts() {
        return userAttempts;
    }
}
