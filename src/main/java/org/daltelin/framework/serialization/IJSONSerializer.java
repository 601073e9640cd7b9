package org.daltelin.framework.serialization;

import java.util.Map;

import org.json.JSONWriter;

/**
 * Converts one type to and from org.json values; JSONSerializer picks the one registered for a
 * class.
 */
public interface IJSONSerializer<T> {

	Object getJSON(T object, Map<String, Object> options, JSONElement element) throws JSONSerializerException;

	T fromJSON(Object json, JSONElement element, Class<? extends T> type, Class<?>... generic) throws JSONSerializerException;

	void writeJSON(T object, JSONWriter writer, Map<String, Object> options, JSONElement element) throws JSONSerializerException;
}
