/*
 * Flattens a ProductRelation into an Android Parcel as zipped JSON and restores it through
 * CREATOR. Both directions use Compression.gson and the layout of an int byte count followed by
 * the compressed bytes.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class ProductRelation implements Parcelable {

    /**
     * The output is constant: the five names shown are printed with null regardless of the object.
     */
    @Override
    public final String toString() {
        return "ProductRelation [price=null, relatedProductSku=null, count=null, type=null, relatedProductId=null]";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        long t = System.currentTimeMillis();

        try {
            String json = Compression.gson.toJson(this);
            byte[] bytes = Compression.zip(json);
            // writeByteArray stores its own length and data after the explicit count, so the
            // reader sees the size twice and readByteArray compares the two.
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);

            t = System.currentTimeMillis() - t;

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<ProductRelation> CREATOR =
            new Parcelable.Creator<ProductRelation>() {
                @Override
                public final ProductRelation createFromParcel(Parcel source) {
                    long t = System.currentTimeMillis();
                    byte[] bytes = new byte[source.readInt()];
                    source.readByteArray(bytes);
                    ProductRelation object = null;

                    try {
                        String json = Compression.unzip(bytes);
                        int length = json.length();

                        // Gson builds a new instance from the decompressed text, separate from the
                        // object that was written.
                        object = Compression.gson.fromJson(json, ProductRelation.class);
                        t = System.currentTimeMillis() - t;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return object;
                }

                // Lets Parcel create typed arrays of length i, with each slot starting as null.
                @Override
                public final ProductRelation[] newArray(int i) {
                    return new ProductRelation[i];
                }
            };
}
