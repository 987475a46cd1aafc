/*
 * A Gson type adapter factory that takes over every List-typed value and reads it leniently.
 * create finds the element type, fetches Gson's adapter for it and wraps that adapter in
 * AlwaysListTypeAdapter, made null-safe. The wrapper reads an array element by element and reads
 * any other value as a single element.
 */
package com.teltatec.saas.wrapper.pingidforcustomers.resource_builder.deserialization;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Reads a list field from a JSON array, or from a single object as a list of one. Lists are
 * written as arrays.
 */
public class AlwaysListTypeAdapterFactory implements TypeAdapterFactory {

	@Override
	@SuppressWarnings("unchecked")
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
		// Returning null tells Gson that this factory does not handle the type, so other factories
		// are tried.
		if (!List.class.isAssignableFrom(typeToken.getRawType())) {
			return null;
		}
		// A raw List has no type argument, so its elements are read with the adapter for Object.
		Type elementType = typeToken.getType() instanceof ParameterizedType
				? ((ParameterizedType) typeToken.getType()).getActualTypeArguments()[0]
				: Object.class;
		TypeAdapter<Object> elementAdapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(elementType));
		// nullSafe makes a JSON null read as a null list and a null list write as JSON null, so
		// neither reaches the wrapped adapter.
		return (TypeAdapter<T>) new AlwaysListTypeAdapter(elementAdapter).nullSafe();
	}

	private static class AlwaysListTypeAdapter extends TypeAdapter<List<Object>> {
		private final TypeAdapter<Object> elementAdapter;

		AlwaysListTypeAdapter(TypeAdapter<Object> elementAdapter) {
			this.elementAdapter = elementAdapter;
		}

		@Override
		public void write(JsonWriter out, List<Object> list) throws IOException {
			out.beginArray();
			for (Object element : list) {
				elementAdapter.write(out, element);
			}
			out.endArray();
		}

		@Override
		public List<Object> read(JsonReader in) throws IOException {
			List<Object> list = new ArrayList<Object>();
			if (in.peek() == JsonToken.BEGIN_ARRAY) {
				in.beginArray();
				while (in.hasNext()) {
					list.add(elementAdapter.read(in));
				}
				in.endArray();
			} else {
				// Any non-array value, for example {"id":"x"}, is read as one element, giving a
				// list of size one.
				list.add(elementAdapter.read(in));
			}
			return list;
		}
	}
}
