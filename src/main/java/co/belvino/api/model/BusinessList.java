/*
 * Serializes the object into a Parcel as zipped JSON with a length prefix. CREATOR deserializes it
 * by reading the length, reading that many bytes, unzipping and parsing with the same shared Gson
 * instance. Errors during decoding are printed and produce a null object.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.IOException;

import app.util.zip.Compression;

public class BusinessList implements Parcelable {

    @Override
    public final String toString() {
        // Constant text: businesses, links and count appear as null for every instance.
        return "BusinessList [businesses=null, links=null, count=null]";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        final long t0 = System.currentTimeMillis();
        try {
            final byte[] comppresed = Compression.zip(Compression.gson.toJson(this));
            // The compressed size goes first so the reader can size its buffer before
            // readByteArray.
            dest.writeInt(comppresed.length);
            dest.writeByteArray(comppresed);
            final long t1 = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static final Parcelable.Creator<BusinessList> CREATOR = new Parcelable.Creator<BusinessList>() {
        public BusinessList createFromParcel(Parcel source) {
            final long t0 = System.currentTimeMillis();
            final BusinessList d;
            int length = source.readInt();
            // A negative length throws NegativeArraySizeException here; this is outside the try,
            // so it is not converted to null.
            byte[] buff = new byte[length];
            source.readByteArray(buff);

            try {
                String json = Compression.unzip(buff);
                json.length(); // throws on a null result
                final Gson gson = Compression.gson;
                d = gson.fromJson(json, BusinessList.class);
                final long t1 = System.currentTimeMillis();
                return d;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        public BusinessList[] newArray(int size) {
            return new BusinessList[size];
        }
    };
}
