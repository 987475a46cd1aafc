package com.teltatec.saas.definition.pingidforcustomers;

import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ServiceException;
import com.teltatec.io.cpl.pingidforcustomers.request.PageFields;
import com.teltatec.io.cpl.pingidforcustomers.resource.Group;
import com.teltatec.io.cpl.pingidforcustomers.resource.Groups;
import com.teltatec.io.cpl.pingidforcustomers.resource.Membership;
import com.teltatec.io.cpl.pingidforcustomers.resource.Memberships;

/**
 * UserGroupBuilder is responsible for creating all {@link SaasGroup} instances in their lifecycle operations (create, read, update, delete).
 * The latter is started when a specific {@link SaasUserGroupRequestBuilder} request it.
 *
 * <p>
 * UserGroupBuilder can create a {@link SaasGroup} only from a provided {@link Group} instance. This instance can be constructed - based on the lifecycle
 * request (e.g. create, read), which is part of the {@link SaasUserGroupRequestBuilder} request.
 * Used by the {@link SaasUserGroupRequestBuilder}.
 * </p>
 *
 **/
public interface SaasUserGroupBuilder extends SaasUserBuilder {

    /**
     * Will create an instance of a {@link SaasGroup} from the service's resource {@link Group} object.
     *
     * @param msgBody the service's response body
     * @param group   the resource Group object to be used for the SaaS group creation
     * @return a {@link SaasGroup} object
     * @throws ResourceException - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     */
    SaasGroup buildGroup(String msgBody, Group group)
            throws ResourceException;

    /**
     * Creates a {@link SaasGroup} instance from the given entity and resource object.
     *
     * @param msgBody the service's response body
     * @param pageFields the Page related fields (index, size)
     * @param group the resource group object
     * @return the SaaS Group instance
     * @throws ResourceException - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     * @throws ServiceException     - - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     */
    SaasGroup buildGroupByFilter(String msgBody, PageFields pageFields, Group group)
            throws ResourceException, ServiceException;

    /**
     * Creates a {@link Groups} instance from the given response body.
     *
     * @param msgBody the service's response body
     * @param pageFields the Page related fields (index, size)
     * @return the Groups instance
     * @throws ServiceException     - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     */
    Groups buildGroups(String msgBody, PageFields pageFields)
            throws ServiceException;

    /**
     * Will create an instance of a {@link SaasMembership} from the service's resource {@link Membership} object.
     *
     * @param msgBody the service's response body
     * @param membership the resource Membership object to be used for the SaasMembership creation
     * @return a {@link SaasMembership} object
     * @throws ResourceException - a failure occurred prior to or while the action was taken (i.e: failing client connection, unexpected result)
     */
    SaasMembership buildMembership(String msgBody, Membership membership)
            throws ResourceException;

    /**
     * Creates a {@link Memberships} instance from the given response body.
     *
     * @param msgBody the service's response body
     * @param pageFields the Page related fields (index, size)
     * @return the Memberships instance
     * @throws ServiceException     - an unexpected error occurred during or after the action was taken (i.e: failing client connection, unexpected result)
     */
    Memberships buildMemberships(String msgBody, PageFields pageFields)
            throws ServiceException;
}
