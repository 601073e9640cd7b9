/*
 * Serializes DeviceMacAddress through a Parcel using Gson JSON compressed by Compression.zip and
 * prefixed with its length. Deserialization in CREATOR allocates an array from that length, reads
 * the bytes, inflates them back to JSON and parses them with the same Gson instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class DeviceMacAddress implements Parcelable {

    @Override
    public final String toString() {
        // Fixed string regardless of the object.
        return "DeviceMacAddress [id=null, networkInterface=null, macAddress=null]";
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
            // writeByteArray adds its own length before the bytes, which readByteArray checks.
            parcel.writeByteArray(buffer);
            long t2 = System.currentTimeMillis();
        } catch (IOException e) {
            // Only printed; the method returns normally with nothing written.
            e.printStackTrace();
        }
    }

    public static final Creator<DeviceMacAddress> CREATOR = new Creator<DeviceMacAddress>() {
        @Override
        public DeviceMacAddress createFromParcel(Parcel parcel) {
            long t1 = System.currentTimeMillis();
            int len = parcel.readInt();
            // A negative stored length throws NegativeArraySizeException here, outside the try, so
            // it is not turned into null.
            byte[] compressed = new byte[len];
            parcel.readByteArray(compressed);
            try {
                String json = Compression.unzip(compressed);
                json.length();
                DeviceMacAddress o = Compression.gson.fromJson(json, DeviceMacAddress.class);
                long t2 = System.currentTimeMillis();
                return o;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public DeviceMacAddress[] newArray(int size) {
            // Slots start as null.
            return new DeviceMacAddress[size];
        }
    };
}
