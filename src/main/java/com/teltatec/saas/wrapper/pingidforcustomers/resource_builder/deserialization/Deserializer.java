package com.teltatec.saas.wrapper.pingidforcustomers.resource_builder.deserialization;

/**
 * Implementations report unparseable input through the checked DeserializationException.
 */
public interface Deserializer {
	/**
	 * Deserialize an input according to an expected output type
	 * 
	 * @param <T>        The expected return type
	 * @param input      The serialized input
	 * @param outputType The class object representing the expected return type
	 * @return the deserialized object according to the expected output type
	 */
	public <T> T deserialize(String input, Class<T> outputType) throws DeserializationException;
}
