/*
 * Reads a WizardPrinter from JSON by its "type" field. Embedded and TSPrinter hand the whole
 * object back to Gson as that subtype, and None yields the shared singleton. Any other name throws
 * JsonParseException.
 */
package app.payment2;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.torvifen.cassanova.lite.model.WizardPrinter;

import java.lang.reflect.Type;

public final class WizardPrinterDeserializer implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        JsonObject asJsonObject = jsonElement.getAsJsonObject();
        // A missing "type" field makes get return null, so this line throws before any type is
        // chosen.
        String asString = asJsonObject.get("type").getAsString();
        if (asString != null) {
            // The hash only narrows the choice; each branch still confirms with equals, so names
            // match exactly and case-sensitively.
            int hashCode = asString.hashCode();
            if (hashCode != -1528014693) {
                if (hashCode != 2433880) {
                    if (hashCode == 850493098 && asString.equals("Embedded")) {
                        return (WizardPrinter) jsonDeserializationContext.deserialize(asJsonObject, WizardPrinter.Embedded.class);
                    }
                } else if (asString.equals("None")) {
                    return WizardPrinter.None.INSTANCE;
                }
            } else if (asString.equals("TSPrinter")) {
                return (WizardPrinter) jsonDeserializationContext.deserialize(asJsonObject, WizardPrinter.TSPrinter.class);
            }
        }
        throw new JsonParseException(androidx.collection.QueryArgAndTextOutlines.concat("Unknown WizardPrinter type: ", asString));
    }
}
