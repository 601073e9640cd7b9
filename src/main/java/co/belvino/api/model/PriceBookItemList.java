/*
 * Sends a PriceBookItemList through an Android Parcel as compressed JSON. Writing goes Gson, then
 * Compression.zip, then an int length and the byte array. Reading through CREATOR undoes the same
 * steps in the same order, so both sides must keep that layout.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class PriceBookItemList implements Parcelable {

    @Override
    public final String toString() {
        return "PriceBookItemList [links=null, items=null]";
    }

    /**
     * Zero means no special contents, such as file descriptors, are flagged for this parcel.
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
            // If zip returns 120 bytes, this writes 120, then writeByteArray stores its own length
            // and the 120 bytes, and the reader allocates new byte[120].
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);

            t = System.currentTimeMillis() - t;

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<PriceBookItemList> CREATOR =
            new Parcelable.Creator<PriceBookItemList>() {
                @Override
                public final PriceBookItemList createFromParcel(Parcel source) {
                    long t = System.currentTimeMillis();
                    // Sizing comes from the int written first; readByteArray then checks its own
                    // recorded length against this array.
                    byte[] bytes = new byte[source.readInt()];
                    source.readByteArray(bytes);
                    PriceBookItemList object = null;

                    try {
                        String json = Compression.unzip(bytes);
                        int length = json.length();

                        object = Compression.gson.fromJson(json, PriceBookItemList.class);
                        t = System.currentTimeMillis() - t;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return object;
                }

                @Override
                public final PriceBookItemList[] newArray(int i) {
                    return new PriceBookItemList[i];
                }
            };
}
