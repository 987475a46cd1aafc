/*
 * Contract for turning any object into a string, possibly throwing SerializationException.
 */
package com.teltatec.saas.wrapper.pingidforcustomers.http_service.serialization;

public interface Serializer {

    public String serialize(Object toSerialize) throws SerializationException;
}
