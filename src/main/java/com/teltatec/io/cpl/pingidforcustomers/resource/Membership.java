/*
 * Resource subtype with no members of its own.
 */
package com.teltatec.io.cpl.pingidforcustomers.resource;

public class Membership extends Resource {
}
