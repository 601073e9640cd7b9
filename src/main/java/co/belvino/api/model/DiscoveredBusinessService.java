/*
 * Sends DiscoveredBusinessService through a Parcel as compressed Gson JSON with an int length in
 * front, and recreates it in CREATOR. Both sides share Compression.gson and the zip/unzip pair, so
 * the read order of length, bytes, unzip and parse must mirror the write order.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class DiscoveredBusinessService implements Parcelable {

    @Override
    public final String toString() {
        // Fixed text that does not change with the object.
        return "DiscoveredBusinessService [endPoint=null, syncFrequency=null]";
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
            parcel.writeInt(buffer.length);
            parcel.writeByteArray(buffer);
            long t2 = System.currentTimeMillis();
        } catch (IOException e) {
            // The IOException is only printed; the parcel gets neither length nor bytes.
            e.printStackTrace();
        }
    }

    public static final Creator<DiscoveredBusinessService> CREATOR = new Creator<DiscoveredBusinessService>() {
        @Override
        public DiscoveredBusinessService createFromParcel(Parcel parcel) {
            long t1 = System.currentTimeMillis();
            int len = parcel.readInt();
            byte[] compressed = new byte[len];
            // A stored size that differs from len makes Parcel.readByteArray throw, and since this
            // line is outside the try, the error is not converted to null.
            parcel.readByteArray(compressed);
            try {
                String json = Compression.unzip(compressed);
                json.length();
                DiscoveredBusinessService o = Compression.gson.fromJson(json, DiscoveredBusinessService.class);
                long t2 = System.currentTimeMillis();
                return o;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public DiscoveredBusinessService[] newArray(int size) {
            return new DiscoveredBusinessService[size];
        }
    };
}
