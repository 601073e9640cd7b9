package di.providers;

import tn.p;

import app.network.x_2;

public final class JsonRequestBodyFactory implements og.c {
    @Override
    public final Object get() {
        p json = mr.d.a();
        // Each get() builds a new result around the "application/json" media type.
        return zo.b_2.a(json, x_2.a_2.a("application/json"));
    }
}
