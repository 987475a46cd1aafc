/*
 * A check-connection result that carries only the service exceptions it inherits.
 */
package com.teltatec.io.cpl.pingidforcustomers.response;

public class CheckConnectionResponse extends Response {
}
