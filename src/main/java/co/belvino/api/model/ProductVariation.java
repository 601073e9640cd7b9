/*
 * Parcels a ProductVariation by serializing it to JSON with Compression.gson, compressing that
 * text, and writing the byte count before the bytes. CREATOR reads the two values back in order,
 * decompresses them and parses the result into a new ProductVariation.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class ProductVariation implements Parcelable {

    @Override
    public final String toString() {
        return "ProductVariation [attribute=null, value=null]";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is ignored; every call writes the same layout.
     */
    @Override
    public final void writeToParcel(Parcel dest, int i) {
        long t = System.currentTimeMillis();

        try {
            String json = Compression.gson.toJson(this);
            byte[] bytes = Compression.zip(json);
            dest.writeInt(bytes.length);
            // Besides the bytes, Parcel records the array length again, which the reading side
            // checks.
            dest.writeByteArray(bytes);

            t = System.currentTimeMillis() - t;

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<ProductVariation> CREATOR =
            new Parcelable.Creator<ProductVariation>() {
                @Override
                public final ProductVariation createFromParcel(Parcel source) {
                    long t = System.currentTimeMillis();
                    byte[] bytes = new byte[source.readInt()];
                    source.readByteArray(bytes);
                    ProductVariation object = null;

                    try {
                        String json = Compression.unzip(bytes);
                        int length = json.length();

                        // Gson creates the object from the JSON text; if unzip or parsing throws,
                        // this line is skipped and object stays null.
                        object = Compression.gson.fromJson(json, ProductVariation.class);
                        t = System.currentTimeMillis() - t;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return object;
                }

                // Each element of the returned array starts as null.
                @Override
                public final ProductVariation[] newArray(int i) {
                    return new ProductVariation[i];
                }
            };
}
