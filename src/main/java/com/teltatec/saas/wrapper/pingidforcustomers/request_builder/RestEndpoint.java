/*
 * Declares one method that supplies an endpoint path string to callers.
 */
package com.teltatec.saas.wrapper.pingidforcustomers.request_builder;

public interface RestEndpoint {
	public String getEndpoint();
}
