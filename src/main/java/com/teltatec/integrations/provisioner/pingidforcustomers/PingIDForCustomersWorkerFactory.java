/*
 * Assembles the PingID SDK user service from its parts and hands it out through the SaasFactory
 * contract.
 */
package com.teltatec.integrations.provisioner.pingidforcustomers;

import com.teltatec.saas.definition.pingidforcustomers.SaasHttpService;
import com.teltatec.saas.definition.pingidforcustomers.SaasUserApi;
import com.teltatec.saas.definition.pingidforcustomers.SaasUserBuilder;
import com.teltatec.saas.definition.pingidforcustomers.UserRequestBuilder;
import com.teltatec.saas.wrapper.pingidforcustomers.PingIDForCustomersSaasApi;
import com.teltatec.saas.wrapper.pingidforcustomers.http_service.PingIDForCustomersHttpClientFactory;
import com.teltatec.saas.wrapper.pingidforcustomers.http_service.PingIDForCustomersHttpService;
import com.teltatec.saas.wrapper.pingidforcustomers.http_service.PingIDForCustomersValidator;
import com.teltatec.saas.wrapper.pingidforcustomers.http_service.Validator;
import com.teltatec.saas.wrapper.pingidforcustomers.http_service.serialization.PingIDForCustomersSerializer;
import com.teltatec.saas.wrapper.pingidforcustomers.request_builder.PingIDForCustomersUserRequestBuilder;
import com.teltatec.saas.wrapper.pingidforcustomers.resource_builder.PingIDForCustomersResourceBuilder;
import com.teltatec.saas.wrapper.pingidforcustomers.resource_builder.deserialization.PingIDForCustomersDeserializer;

public class PingIDForCustomersWorkerFactory implements SaasFactory {

    /**
     * Each call builds a fresh object graph, so no serializer, HTTP service or deserializer is
     * shared between the services it returns. Outgoing user data passes through the serializer
     * into the request builder. Requests go out through the HTTP service, whose validator and
     * client factory are fixed here. Replies are turned back into users by the resource builder
     * using the deserializer.
     */
    @Override
    public SaasUserApi make() {
        PingIDForCustomersSerializer serializer = new PingIDForCustomersSerializer();
        UserRequestBuilder requestBuilder = new PingIDForCustomersUserRequestBuilder(serializer);
        Validator validator = new PingIDForCustomersValidator();
        SaasHttpService httpService= new PingIDForCustomersHttpService(validator, new PingIDForCustomersHttpClientFactory());
        PingIDForCustomersDeserializer deserializer = new PingIDForCustomersDeserializer();
        SaasUserBuilder userBuilder = new PingIDForCustomersResourceBuilder(deserializer);
        // The three parts are passed as request builder, HTTP service and user builder, in that
        // order.
        SaasUserApi saasUserApi = new PingIDForCustomersSaasApi(requestBuilder, httpService, userBuilder);
        return saasUserApi;
    }
}
