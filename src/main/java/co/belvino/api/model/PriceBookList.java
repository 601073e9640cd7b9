/*
 * Round-trips a PriceBookList through an Android Parcel by storing it as JSON compressed into one
 * byte block. The writer and the CREATOR share the Compression.gson instance and a fixed order of
 * length, then bytes.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class PriceBookList implements Parcelable {

    @Override
    public final String toString() {
        return "PriceBookList [links=null, priceBooks=null]";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Parcel content comes from Gson's view of this object's fields, independent of the text that
     * toString returns.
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

    public static final Parcelable.Creator<PriceBookList> CREATOR =
            new Parcelable.Creator<PriceBookList>() {
                @Override
                public final PriceBookList createFromParcel(Parcel source) {
                    long t = System.currentTimeMillis();
                    byte[] bytes = new byte[source.readInt()];
                    // A mismatch between the first int and the length recorded by writeByteArray
                    // makes readByteArray throw; this call is outside the try, so that exception
                    // reaches the caller.
                    source.readByteArray(bytes);
                    PriceBookList object = null;

                    try {
                        String json = Compression.unzip(bytes);
                        int length = json.length();

                        object = Compression.gson.fromJson(json, PriceBookList.class);
                        t = System.currentTimeMillis() - t;

                    } catch (Exception e) {
                        // Any exception from unzip or Gson is printed and swallowed, leaving
                        // object null, so callers can receive null.
                        e.printStackTrace();
                    }

                    return object;
                }

                @Override
                public final PriceBookList[] newArray(int i) {
                    return new PriceBookList[i];
                }
            };
}
