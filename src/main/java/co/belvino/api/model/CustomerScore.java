/*
 * Moves CustomerScore across Android parcels as Gson JSON compressed with Compression.zip.
 * writeToParcel stores an int length followed by the byte array, and CREATOR reads them back in
 * that same order before unzipping and parsing.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class CustomerScore implements Parcelable {

    @Override
    public final String toString() {
        // Returns fixed text with every value shown as null, whatever the instance holds.
        return "CustomerScore [score=null, type=null]";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        long t1 = System.currentTimeMillis();
        try {
            // Written as compressed JSON, prefixed by its length
            byte[] buffer = Compression.zip(Compression.gson.toJson(this));
            // Example: a 120-byte buffer writes 120 here, and createFromParcel reads it to size
            // its array.
            parcel.writeInt(buffer.length);
            parcel.writeByteArray(buffer);
            long t2 = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Creator<CustomerScore> CREATOR = new Creator<CustomerScore>() {
        @Override
        public CustomerScore createFromParcel(Parcel parcel) {
            long t1 = System.currentTimeMillis();
            int len = parcel.readInt();
            byte[] compressed = new byte[len];
            parcel.readByteArray(compressed);
            try {
                String json = Compression.unzip(compressed);
                json.length();
                CustomerScore o = Compression.gson.fromJson(json, CustomerScore.class);
                long t2 = System.currentTimeMillis();
                return o;
            } catch (Exception e) {
                // Any unzip or Gson failure lands here, so the caller gets null instead of an
                // object.
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public CustomerScore[] newArray(int size) {
            return new CustomerScore[size];
        }
    };
}
