package di.providers;

import kotlinx.serialization.json.Json;
import okhttp3.MediaType;

public final class JsonRequestBodyFactory implements di.provider.ValueProvider {
    @Override
    public final Object get() {
        Json json = mr.d.a();
        // Each get() builds a new result around the "application/json" media type.
        return zo.b_2.a(json, MediaType.get("application/json"));
    }
}
