/*
 * Writes DiscoveredAppUpdateService to a Parcel as length-prefixed compressed Gson JSON and reads
 * it back via CREATOR. The length int must come before the bytes on both sides, because the reader
 * allocates its array from it.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class DiscoveredAppUpdateService implements Parcelable {

    @Override
    public final String toString() {
        // Fixed literal, the same for every instance.
        return "DiscoveredAppUpdateService [endPoint=null]";
    }

    @Override
    public final int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        long t1 = System.currentTimeMillis();
        try {
            // Written as compressed JSON, prefixed by its length
            byte[] buffer = Compression.zip(Compression.gson.toJson(this));
            // Example: a 48-byte buffer writes 48, and the reader then builds a 48-byte array.
            parcel.writeInt(buffer.length);
            parcel.writeByteArray(buffer);
            long t2 = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Creator<DiscoveredAppUpdateService> CREATOR = new Creator<DiscoveredAppUpdateService>() {
        @Override
        public DiscoveredAppUpdateService createFromParcel(Parcel parcel) {
            long t1 = System.currentTimeMillis();
            // Reads the int from writeInt; a negative value makes the next allocation throw.
            int len = parcel.readInt();
            byte[] compressed = new byte[len];
            parcel.readByteArray(compressed);
            try {
                String json = Compression.unzip(compressed);
                json.length();
                DiscoveredAppUpdateService o = Compression.gson.fromJson(json, DiscoveredAppUpdateService.class);
                long t2 = System.currentTimeMillis();
                return o;
            } catch (Exception e) {
                // Unzip and Gson errors are printed and produce null.
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public DiscoveredAppUpdateService[] newArray(int size) {
            return new DiscoveredAppUpdateService[size];
        }
    };
}
