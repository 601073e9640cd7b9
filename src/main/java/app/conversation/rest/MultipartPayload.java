/*
 * Mutable holder that pairs a serializable data value with a file object.
 */
package app.conversation.rest;

import java.io.Serializable;

import app.keys2.LiveStateKeys;

public final class MultipartPayload implements LiveStateKeys {
    public Serializable data;
    public Object file;
}
