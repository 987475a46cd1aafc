/*
 * Anything that exposes a numeric HTTP status through getStatusCode.
 */
package com.teltatec.saas.wrapper.pingidforcustomers.http_service;

public interface StatusCode {
	public abstract int getStatusCode();
}
