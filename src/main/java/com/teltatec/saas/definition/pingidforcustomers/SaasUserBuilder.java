package com.teltatec.saas.definition.pingidforcustomers;

import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceException;
import com.teltatec.io.cpl.pingidforcustomers.resource.User;

/**
 * UserBuilder is responsible for creating all {@link SaasUser} instances in their lifecycle operations (create, read, update, delete).
 * The latter is started when a specific {@link UserRequestBuilder} request it.
 *
 * <p>
 * UserBuilder can create a SaaSUser only from a provided CPL User instance. This instance can be constructed - based on the lifecycle
 * request (e.g. create, read), which is part of the {@link SaasUserRequestBuilder} request.
 * Used by the {@link SaasUserRequestBuilder}.
 * </p>
 *
 * @see SaasUserGroupBuilder
 **/
public interface SaasUserBuilder {

    /**
     * Will create an instance of a {@link SaasUser} from the service's resource {@link User} object.
     *
     * @param msgBody the service's response body
     * @param user    the resource User object to be used for the SaaS user creation
     * @return a SaaSUser object
     * @throws ResourceException
     */
    SaasUser buildUser(String msgBody, User user)
            throws ResourceException;
}
