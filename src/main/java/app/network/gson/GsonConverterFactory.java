/*
 * Hands out Gson-backed converters: a wraps the adapter Gson returns for the type in a
 * GsonRequestBodyConverter, b wraps it in a GsonResponseBodyConverter. The annotation arrays and
 * the c0_2 argument are never read, so every type gets the same handling.
 */
package app.network.gson;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.network.f0_2;
import app.network.h0_2;

import xo.c0_2;
import xo.h_2;

public final class GsonConverterFactory extends h_2.a_2 {
    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final h_2<?, f0_2> a(Type type, Annotation[] annotationArr, Annotation[] annotationArr2, c0_2 retrofit) {
        return new GsonRequestBodyConverter(this.gson, this.gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public final h_2<h0_2, ?> b(Type type, Annotation[] annotationArr, c0_2 retrofit) {
        return new GsonResponseBodyConverter(this.gson, this.gson.getAdapter(TypeToken.get(type)));
    }
}
