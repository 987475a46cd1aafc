/*
 * Turns objects into JSON text through Gson, using either a default Gson instance or one the
 * caller supplies, so that instance's settings decide the output.
 */
package com.teltatec.saas.wrapper.pingidforcustomers.http_service.serialization;

import com.google.gson.Gson;

public class PingIDForCustomersSerializer implements Serializer {

    private Gson gson;

    public PingIDForCustomersSerializer() {
        gson = new Gson();
    }

    public PingIDForCustomersSerializer(Gson gson) {
        this.gson = gson;
    }

    @Override
    public String serialize(Object toSerialize) throws SerializationException {
        return gson.toJson(toSerialize);
    }
}
