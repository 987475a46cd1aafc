/*
 * Common input for every RequestBuilder's build method.
 */
package com.teltatec.prov.saas.pingidforcustomers.request;

import com.teltatec.io.cpl.pingidforcustomers.request.ConnectionFields;

public interface RequestParameters {
	ConnectionFields getConnectionFields();
}
