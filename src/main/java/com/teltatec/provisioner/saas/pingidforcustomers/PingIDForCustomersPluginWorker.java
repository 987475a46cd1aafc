/*
 * Thin subclass of CPLv3PluginWorker that passes the given worker and request builder factory
 * straight to the parent and adds no behavior of its own.
 */
package com.teltatec.provisioner.saas.pingidforcustomers;

import com.teltatec.io.cpl.pingidforcustomers.IWorker;
import com.teltatec.prov.saas.pingidforcustomers.CPLv3PluginWorker;
import com.teltatec.prov.saas.pingidforcustomers.request.RequestBuilderFactory;

public class PingIDForCustomersPluginWorker extends CPLv3PluginWorker {

	public PingIDForCustomersPluginWorker(IWorker worker, RequestBuilderFactory requestBuilderFactory) {
		super(worker, requestBuilderFactory);
	}

}
