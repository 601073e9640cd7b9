package org.daltelin.framework.serialization;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONWriter;

/**
 * A value that writes its own JSON; JSONSerializer hands it the options instead of reading its
 * getters.
 */
public interface JSONSerialization {

	Object getJSON() throws JSONException, JSONSerializerException;

	Object getJSON(Map<String, Object> options) throws JSONException, JSONSerializerException;

	void writeJSON(JSONWriter writer) throws JSONException, JSONSerializerException;

	void writeJSON(JSONWriter writer, Map<String, Object> options) throws JSONException, JSONSerializerException;
}
