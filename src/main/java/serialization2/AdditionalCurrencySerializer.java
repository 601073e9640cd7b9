/*
 * Converts between JSON and AdditionalCurrency. fromJSON fills a new AdditionalCurrencyImpl one
 * field at a time: id, rate, clock, lastUpdate and live from the top level, and name, code and
 * numberOfDecimals from the nested "currency" object. Input that is not a JSONObject gives null.
 * getJSON and writeJSON pass the object to a JSONSerializer.ObjectSerializer built from the
 * serializer field.
 */
package serialization2;

import com.torvifen.cassanova.app.db.settings.entity.AdditionalCurrency;
import com.torvifen.cassanova.app.db.settings.entity.impl.AdditionalCurrencyImpl;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Map;

import org.daltelin.framework.serialization.IJSONSerializer;
import org.daltelin.framework.serialization.JSONElement;
import org.daltelin.framework.serialization.JSONSerializer;
import org.daltelin.framework.serialization.JSONSerializerException;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONWriter;

public final class AdditionalCurrencySerializer implements IJSONSerializer {
    /**
     * The parent serializer
     */
    public JSONSerializer serializer;

    public AdditionalCurrencySerializer() {
        super();
    }

    @Override
    public final Object fromJSON(Object source, JSONElement path, Class c, Class[] columns) throws JSONSerializerException {
        try {
            // Only a JSONObject is decoded, and any other source falls through to return null.
            if(source instanceof JSONObject) {
                JSONObject object = (JSONObject)source;
                AdditionalCurrency currency = new AdditionalCurrencyImpl();
                if(object.has("id")) {
                    currency.setId(object.getString("id"));
                }

                if(object.has("rate")) {
                    // The rate is read as a string and parsed into a BigDecimal, so "12.50" keeps
                    // its scale of two. A non-numeric string throws NumberFormatException, which
                    // the JSONException handler below does not catch.
                    currency.setRate(new BigDecimal(object.getString("rate")));
                }

                // In org.json, getJSONObject throws JSONException when "currency" is missing or is
                // not an object, so this key is required. The exception is rethrown as
                // JSONSerializerException.
                JSONObject currencyObject = object.getJSONObject("currency");
                if(currencyObject != null) {
                    if(currencyObject.has("name")) {
                        currency.setName(currencyObject.getString("name"));
                    }

                    if(currencyObject.has("code")) {
                        currency.setCode(currencyObject.getString("code"));
                    }

                    if(currencyObject.has("numberOfDecimals")) {
                        currency.setNumberOfDecimals(currencyObject.getInt("numberOfDecimals"));
                    }
                }

                /* A currency bound to a sales point is a local one */
                currency.setLocal(object.has("idSalesPoint"));
                // Optional fields are set only when present, so missing keys keep whatever
                // defaults AdditionalCurrencyImpl starts with.
                if(object.has("clock")) {
                    currency.setClock(object.getLong("clock"));
                }

                if(object.has("lastUpdate")) {
                    // The value is taken as milliseconds since the epoch, which is the unit the
                    // Timestamp(long) constructor expects.
                    currency.setLastUpdate(new Timestamp(object.getLong("lastUpdate")));
                }

                if(object.has("live")) {
                    currency.setLive(object.getBoolean("live"));
                }

                return currency;
            }

            return null;
        }
        catch(JSONException e) {
            // Every org.json failure inside the parse surfaces as the serializer's own exception
            // type.
            throw new JSONSerializerException(e);
        }
    }

    @Override
    public final Object getJSON(Object source, Map context, JSONElement path) throws JSONSerializerException {
        // The cast throws ClassCastException if source is not an AdditionalCurrency.
        return new JSONSerializer.ObjectSerializer(this.serializer).getJSON(((AdditionalCurrency)source), context, path);
    }

    @Override
    public final void writeJSON(Object source, JSONWriter writer, Map context, JSONElement path) throws JSONSerializerException {
        new JSONSerializer.ObjectSerializer(this.serializer).writeJSON(((AdditionalCurrency)source), writer, context, path);
    }
}
