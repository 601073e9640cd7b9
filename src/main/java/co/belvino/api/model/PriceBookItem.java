/*
 * Packs a PriceBookItem into an Android Parcel as compressed JSON and rebuilds it on the other
 * side. writeToParcel turns the object into JSON with the shared Compression.gson instance,
 * compresses it and writes a length-prefixed byte block. CREATOR reads the block in the same order
 * and decodes it with the same Gson instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.text.SimpleDateFormat;

import app.util.zip.Compression;

public class PriceBookItem implements Parcelable {

    /**
     * Returns the same fixed text for every instance; it reads no instance state.
     */
    @Override
    public final String toString() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        return "PriceBookItem [createdAt=null, updatedAt=null, listPrice=null, salesPrice=null, status=null, "
                + "id=null, priceBookId=null, productId=null]";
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
            // The count is written ahead of the array because the reader must allocate an exactly
            // sized buffer before readByteArray can fill it.
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);

            t = System.currentTimeMillis() - t;

        } catch (IOException e) {
            // Only IOException is caught here; when it occurs the trace is printed and no bytes
            // for this object are written.
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<PriceBookItem> CREATOR =
            new Parcelable.Creator<PriceBookItem>() {
                @Override
                public final PriceBookItem createFromParcel(Parcel source) {
                    long t = System.currentTimeMillis();
                    byte[] bytes = new byte[source.readInt()];
                    source.readByteArray(bytes);
                    PriceBookItem object = null;

                    try {
                        String json = Compression.unzip(bytes);
                        int length = json.length();

                        object = Compression.gson.fromJson(json, PriceBookItem.class);
                        t = System.currentTimeMillis() - t;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return object;
                }

                @Override
                public final PriceBookItem[] newArray(int i) {
                    return new PriceBookItem[i];
                }
            };
}
