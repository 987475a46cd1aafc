package com.teltatec.saas.definition.pingidforcustomers;

import com.teltatec.io.cpl.pingidforcustomers.resource.Group;

/**
 * An interface for a SaasGroup - representing the SaaS equivalent of the CPL Group object.
 * <p>
 * This interface abstracts the structure of a Group resource in SaaS, but can be adapted to any SaaS representation of a Group.
 **/
public interface SaasGroup {

    /**
     * Each SaasGroup has an equivalent CPL Group.  Thus, for every SaaS Group operation, there shall be an equivalent
     * CPL Group operation.
     *
     * @return the Group SCIM resource representation
     */
    Group getCplGroup();
}
