package app.analytics.di;

import serialization.ObjectMapperFactory;

import tn.p;

import app.network.x_2;

import app.serialization.b_2;

public final class JsonConverterProvider implements og.c {
    public final Object get() {
        p mapper = ObjectMapperFactory.json();
        // The converter declares application/json as its media type.
        x_2 mediaType = x_2.a_2.a("application/json");
        return b_2.a(mapper, mediaType);
    }
}
