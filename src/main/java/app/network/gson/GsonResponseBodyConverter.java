/*
 * Turns a response body into a T with the given Gson adapter, treating the whole body as one JSON
 * document. The character reader is built once and stored in the body's field a, so a second call
 * on the same body reuses it.
 */
package app.network.gson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.nio.charset.Charset;

import okio.BufferedSource;

import app.network.h0_2;
import app.network.x_2;

import xo.h_2;

public final class GsonResponseBodyConverter<T> implements h_2 {
    public final TypeAdapter<T> adapter;
    public final Gson gson;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        this.gson = gson;
        this.adapter = typeAdapter;
    }

    @Override
    public final Object convert(Object obj) throws IOException {
        h0_2 responseBody = (h0_2) obj;
        h0_2.a_2 reader = responseBody.a;
        if (reader == null) {
            BufferedSource source = responseBody.f();
            x_2 contentType = responseBody.e();
            // Falls back to UTF-8 when the content type names no charset
            Charset charset = vm.a_2.UTF_8;
            // A charset obtained through the content type's a method replaces UTF-8 only when it
            // is non-null.
            if (contentType != null) {
                Charset charset2 = contentType.a(charset);
                if (charset2 != null) {
                    charset = charset2;
                }
            }
            reader = new h0_2.a_2(source, charset);
            responseBody.a = reader;
        }
        JsonReader newJsonReader = this.gson.newJsonReader(reader);
        try {
            Object read = this.adapter.read(newJsonReader);
            // Content after the first JSON value makes the call fail, either inside peek or
            // through the JsonIOException below; trailing whitespace alone still reaches
            // END_DOCUMENT.
            if (newJsonReader.peek() == JsonToken.END_DOCUMENT) {
                return read;
            }
            throw new JsonIOException("JSON document was not fully consumed.");
        } finally {
            // The body is closed on success and on every exception, including the trailing-content
            // one.
            responseBody.close();
        }
    }
}
