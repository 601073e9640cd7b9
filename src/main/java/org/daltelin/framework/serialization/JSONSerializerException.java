package org.daltelin.framework.serialization;

/**
 * Thrown by JSONSerializer and its serializers; a failure underneath (a JSONException, a
 * reflection error) travels as the cause.
 */
public class JSONSerializerException extends Exception {

	public JSONSerializerException() {
		super();
	}

	public JSONSerializerException(String message) {
		super(message);
	}

	public JSONSerializerException(Throwable cause) {
		super(cause);
	}
}
