/*
 * A get result with one user attempt per requested user, plus service exceptions.
 */
package com.teltatec.io.cpl.pingidforcustomers.response;

public class GetUsersResponse extends UsersResponse {
}
