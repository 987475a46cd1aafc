/*
 * Supplies the Apache CloseableHttpClient that each service request builds and closes.
 */
package com.teltatec.saas.wrapper.pingidforcustomers.http_service;

import org.apache.http.impl.client.CloseableHttpClient;

public interface HttpClientFactory {

    CloseableHttpClient buildClient();

}
