package com.teltatec.io.cpl.pingidforcustomers.response;

import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceException;
import com.teltatec.io.cpl.pingidforcustomers.resource.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The outcome for one user: the user the service gave back, or the exceptions it raised.
 */
public class UserAttempt {
    private User user;
    private final List<ResourceException> resourceExceptions = new ArrayList<>();

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void addResourceException(ResourceException resourceException) {
        resourceExceptions.add(resourceException);
    }

    public List<ResourceException> getResourceExceptions() {
        return resourceExceptions;
    }
}
