/*
 * Sends one HTTP request per call and returns the response body as a string. Each call builds a
 * fresh client from the injected factory, executes the request, and passes the response to the
 * Validator before reading the entity. The two public methods differ only in which validator
 * method they call. tidyUpHttpClient runs in the finally block and releases the entity, the
 * response and the client. I/O failures are rethrown as ServiceUnavailableException tagged with
 * the ERR_SERVER_ERROR code.
 */
package com.teltatec.saas.wrapper.pingidforcustomers.http_service;

import com.teltatec.integrations.provisioner.pingidforcustomers.ApplicationMessage;
import com.teltatec.io.cpl.pingidforcustomers.exception.ResourceException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ServiceException;
import com.teltatec.io.cpl.pingidforcustomers.exception.ServiceUnavailableException;
import com.teltatec.io.cpl.pingidforcustomers.resource.Resource;
import com.teltatec.saas.definition.pingidforcustomers.SaasHttpService;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

public class PingIDForCustomersHttpService
        implements SaasHttpService {

    private final Validator validator;
    private HttpClientFactory clientFactory;

    public PingIDForCustomersHttpService(Validator validator, HttpClientFactory clientFactory) {
        this.validator = validator;
        this.clientFactory = clientFactory;
    }

    @Override
    public String executeFullRequest(Resource resource, HttpUriRequest request) throws ServiceException, ResourceException {

        // A new client is built for each request and closed in tidyUpHttpClient, so it cannot be
        // reused across calls.
        CloseableHttpClient httpClient = this.clientFactory.buildClient();
        CloseableHttpResponse response = null;
        HttpEntity entity = null;
        // Returned as the empty string when the response carries no entity.
        String body = "";

        try {
            response = httpClient.execute(request);
            // Validation runs before the body is read, so a rejected response throws before any
            // reading happens here. The finally block still drains and closes it.
            validator.validateFullRequest(resource, response);
            entity = response.getEntity();
            if (entity != null) {
                body = EntityUtils.toString(entity);
            }
        } catch (IOException e) {
            throw new ServiceUnavailableException(String.format("%1s There was a problem with the HTTP Request sent to PingIDForCustomers, PingIDForCustomers responsed with the message: %2s",
                    ApplicationMessage.ERR_SERVER_ERROR.getCode(),
                    e.getMessage()));
        } finally {
            tidyUpHttpClient(httpClient, response, entity);
        }
        return body;
    }

    @Override
    public String executeServiceOnlyRequest(Resource resource, HttpUriRequest request) throws ServiceException {

        CloseableHttpClient httpClient = this.clientFactory.buildClient();
        CloseableHttpResponse response = null;
        HttpEntity entity = null;
        String body = "";

        try {
            response = httpClient.execute(request);
            validator.validateServiceRequest(resource, response);
            entity = response.getEntity();
            if (entity != null) {
                body = EntityUtils.toString(entity);
            }
        } catch (IOException e) {
            throw new ServiceUnavailableException(String.format("%1s There was a problem with the HTTP Request sent to PingIDForCustomers, PingIDForCustomers responsed with the message: %2s",
                    ApplicationMessage.ERR_SERVER_ERROR.getCode(),
                    e.getMessage()));
        } finally {
            tidyUpHttpClient(httpClient, response, entity);
        }
        return body;

    }

    /**
     * Releases resources in order: drain the entity, close the response, then close the client.
     * Each step runs only when its object exists, so a failure inside execute still closes the
     * client. A close failure is thrown as ServiceUnavailableException. Because this runs in
     * finally, that exception replaces any exception already leaving the try block.
     */
    private void tidyUpHttpClient(CloseableHttpClient httpClient, CloseableHttpResponse response, HttpEntity entity) throws ServiceUnavailableException {
        if(entity != null){
            EntityUtils.consumeQuietly(entity);
        }
        if(response != null){
            try {
                response.close();
            } catch (IOException e) {
                throw new ServiceUnavailableException(String.format("%1s here was a problem closing the PingIDForCustomers http response: %2s",
                        ApplicationMessage.ERR_SERVER_ERROR.getCode(),
                        e.getMessage()));
            }
        }
        if (httpClient != null) {
            try {
                httpClient.close();
            } catch (IOException e) {
                throw new ServiceUnavailableException(String.format("%1s There was a problem closing the http client: %2s",
                        ApplicationMessage.ERR_SERVER_ERROR.getCode(),
                        e.getMessage()));
            }
        }
    }
}
