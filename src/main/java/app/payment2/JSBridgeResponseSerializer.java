/*
 * Writes a JSBridgeResponse as a JSON object whose "type" field tells the two cases apart. Success
 * carries its payload under "data", serialized through Gson's context, and Failure carries
 * "errorCode" and "message".
 */
package app.payment2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.torvifen.cassanova.lite.common.JSBridgeResponse;

import java.lang.reflect.Type;

public final class JSBridgeResponseSerializer implements JsonSerializer {
    @Override
    public final JsonElement serialize(Object obj, Type type, JsonSerializationContext jsonSerializationContext) {
        JsonObject jsonObject = new JsonObject();
        JSBridgeResponse jSBridgeResponse = (JSBridgeResponse) obj;
        if (jSBridgeResponse instanceof JSBridgeResponse.Success) {
            jsonObject.addProperty("type", "Success");
            jsonObject.add("data", jsonSerializationContext.serialize(((JSBridgeResponse.Success) jSBridgeResponse).data));
        } else if (jSBridgeResponse instanceof JSBridgeResponse.Failure) {
            // A Failure is tagged "Error", not "Failure", so readers of this JSON must match on
            // that word.
            jsonObject.addProperty("type", "Error");
            JSBridgeResponse.Failure failure = (JSBridgeResponse.Failure) jSBridgeResponse;
            jsonObject.addProperty("errorCode", failure.errorCode.name());
            jsonObject.addProperty("message", failure.message);
        } else {
            // Any other subtype, or a null obj, ends here with an exception.
            throw new kotlin.NoWhenBranchMatchedException();
        }
        return jsonObject;
    }
}
