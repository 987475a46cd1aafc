/*
 * Implements Deserializer with one Gson instance and turns Gson's JsonSyntaxException into the
 * checked DeserializationException.
 */
package com.teltatec.saas.wrapper.pingidforcustomers.resource_builder.deserialization;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Implementation of Gson deserializer for deserializing JSON text
 */
public class PingIDForCustomersDeserializer implements Deserializer {
	private Gson gson = new Gson();

	@Override
	public <T> T deserialize(String input, Class<T> outputType) throws DeserializationException {
		try {
			// Gson returns null, without throwing, when input is null or empty.
			T object = gson.fromJson(input, outputType);
			return object;
		}
		catch (JsonSyntaxException e) {
			throw new DeserializationException(e.getMessage(), e);
		}		
	}
}
