/*
 * Carries a ProductSummaryList across an Android Parcel as one compressed JSON payload. Writing
 * runs toJson, zip, length, then bytes. Reading via CREATOR runs length, bytes, unzip, then
 * fromJson, using the same shared Gson instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class ProductSummaryList implements Parcelable {

    /**
     * Always returns the same text; it reflects no field values.
     */
    @Override
    public final String toString() {
        return "ProductSummaryList [links=null, products=null]";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        long t = System.currentTimeMillis();

        try {
            // Gson serializes this object's fields as they are at call time; changes made after
            // writing do not reach the parcel.
            String json = Compression.gson.toJson(this);
            byte[] bytes = Compression.zip(json);
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);

            t = System.currentTimeMillis() - t;

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<ProductSummaryList> CREATOR =
            new Parcelable.Creator<ProductSummaryList>() {
                @Override
                public final ProductSummaryList createFromParcel(Parcel source) {
                    long t = System.currentTimeMillis();
                    // Read in the same position it was written, before the array; swapping the
                    // order would misread both values.
                    byte[] bytes = new byte[source.readInt()];
                    source.readByteArray(bytes);
                    ProductSummaryList object = null;

                    try {
                        String json = Compression.unzip(bytes);
                        int length = json.length();

                        object = Compression.gson.fromJson(json, ProductSummaryList.class);
                        t = System.currentTimeMillis() - t;

                    } catch (Exception e) {
                        // The method then returns null, so callers must handle a null result.
                        e.printStackTrace();
                    }

                    return object;
                }

                @Override
                public final ProductSummaryList[] newArray(int i) {
                    return new ProductSummaryList[i];
                }
            };
}
