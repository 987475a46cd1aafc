package com.teltatec.saas.definition.pingidforcustomers;

import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceAttributes;
import com.teltatec.io.cpl.pingidforcustomers.resource.User;

/**
 * An interface for a SaasUser - representing the SaaS equivalent of the CPL User object.
 * <p>
 * This interface abstracts the structure of a User resource in SaaS, but can be adapted to any SaaS representation of a User.
 **/
public interface SaasUser {

    /**
     * Each SaasUser has an equivalent CPL User.  Thus, for every SaaS User operation, there shall be an equivalent
     * CPL User operation.
     *
     * @return the User SCIM resource representation
     */
    User getCplUser();


    /**
     * Will merge the given {@link ResourceAttributes} {user attributes} to the current SaaS {@link User},
     * according to the SaaS customer requirements
     *
     * @param userAttributes the resource attributes to merge
     */
    void mergeAttributes(ResourceAttributes userAttributes);
}
