/*
 * Empty request type for the connection profiles call.
 */
package com.teltatec.io.cpl.pingidforcustomers.request;

public class GetConnectionProfilesRequest {
}
