/*
 * Builds each client with HttpClients.createSystem, so proxy, TLS and connection settings come
 * from JVM system properties.
 */
package com.teltatec.saas.wrapper.pingidforcustomers.http_service;

import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

public class PingIDForCustomersHttpClientFactory implements HttpClientFactory{

    @Override
    public CloseableHttpClient buildClient() {
        return HttpClients.createSystem();
    }
}
