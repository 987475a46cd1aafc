package com.teltatec.io.cpl.pingidforcustomers.metadata;

/**
 * Extra behaviour a provisioner offers; this one offers none.
 */
public class Enhancements {
}
