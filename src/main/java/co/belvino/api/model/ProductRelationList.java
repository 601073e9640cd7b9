/*
 * Converts a ProductRelationList to compressed JSON for an Android Parcel and back. The writer
 * emits the compressed size and then the bytes. CREATOR reads them in that order, unzips them and
 * parses the result with the shared Compression.gson instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class ProductRelationList implements Parcelable {

    @Override
    public final String toString() {
        return "ProductRelationList [relations=null, count=null]";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Runtime exceptions from Gson or zip are not caught here, since only IOException is handled.
     */
    @Override
    public final void writeToParcel(Parcel dest, int i) {
        long t = System.currentTimeMillis();

        try {
            String json = Compression.gson.toJson(this);
            byte[] bytes = Compression.zip(json);
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);

            t = System.currentTimeMillis() - t;

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<ProductRelationList> CREATOR =
            new Parcelable.Creator<ProductRelationList>() {
                @Override
                public final ProductRelationList createFromParcel(Parcel source) {
                    long t = System.currentTimeMillis();
                    // An int of 0 yields an empty array; readByteArray then succeeds only if the
                    // writer also recorded length 0.
                    byte[] bytes = new byte[source.readInt()];
                    source.readByteArray(bytes);
                    ProductRelationList object = null;

                    try {
                        String json = Compression.unzip(bytes);
                        int length = json.length();

                        object = Compression.gson.fromJson(json, ProductRelationList.class);
                        t = System.currentTimeMillis() - t;

                    } catch (Exception e) {
                        // Printing the trace and returning the still-null object keeps parcel
                        // reading going after a decode failure.
                        e.printStackTrace();
                    }

                    return object;
                }

                // Supplies the typed array Parcel needs when reading many of these at once.
                @Override
                public final ProductRelationList[] newArray(int i) {
                    return new ProductRelationList[i];
                }
            };
}
