package com.teltatec.saas.definition.pingidforcustomers;

import com.teltatec.io.cpl.pingidforcustomers.resource.Membership;

/**
 * An interface for a SaasMembership - representing the SaaS equivalent of the CPL Membership object.
 * <p>
 * This interface abstracts the structure of a Membership resource in SaaS, but can be adapted to any SaaS representation of a Membership.
 **/
public interface SaasMembership {

    /**
     * Each SaasMembership has an equivalent CPL Membership.  Thus, for every SaaS Membership operation, there shall be an equivalent
     * CPL Membership operation.
     *
     * @return the Membership SCIM resource representation
     */
    Membership getCplMembership();
}
