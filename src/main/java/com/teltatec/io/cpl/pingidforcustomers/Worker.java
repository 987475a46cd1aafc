package com.teltatec.io.cpl.pingidforcustomers;

/**
 * The base of a provisioner's worker.
 */
public abstract class Worker implements IWorker {
}
