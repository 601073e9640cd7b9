/*
 * Stores a ProductSummary in an Android Parcel as compressed JSON and rebuilds it from there.
 * writeToParcel and CREATOR agree on Compression.gson for the text and on an int length placed
 * before the byte array.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class ProductSummary implements Parcelable {

    @Override
    public final String toString() {
        return "ProductSummary [price=null, id=null, shortCode=null, name=null, businessId=null]";
    }

    /**
     * Returns 0, meaning no parceled content needs special handling such as file descriptors.
     */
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
            // Recording the count up front lets the reader size its buffer exactly; with 64
            // compressed bytes the reader allocates new byte[64].
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);

            t = System.currentTimeMillis() - t;

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<ProductSummary> CREATOR =
            new Parcelable.Creator<ProductSummary>() {
                @Override
                public final ProductSummary createFromParcel(Parcel source) {
                    long t = System.currentTimeMillis();
                    byte[] bytes = new byte[source.readInt()];
                    // Fills the array allocated above; a length disagreement with what
                    // writeByteArray stored throws here, outside the try below.
                    source.readByteArray(bytes);
                    ProductSummary object = null;

                    try {
                        String json = Compression.unzip(bytes);
                        int length = json.length();

                        object = Compression.gson.fromJson(json, ProductSummary.class);
                        t = System.currentTimeMillis() - t;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return object;
                }

                @Override
                public final ProductSummary[] newArray(int i) {
                    return new ProductSummary[i];
                }
            };
}
