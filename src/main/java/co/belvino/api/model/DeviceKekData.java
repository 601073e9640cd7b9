/*
 * Stores DeviceKekData in a Parcel as zip-compressed Gson JSON behind an int length and restores
 * it with CREATOR, which reads the same two items in the same order. Both directions go through
 * Compression.zip/unzip and Compression.gson, so a change to one side must be mirrored on the
 * other.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class DeviceKekData implements Parcelable {

    @Override
    public final String toString() {
        // Constant text; instance values are not read.
        return "DeviceKekData [slot=null, keySerialNumber=null]";
    }

    @Override
    public final int describeContents() {
        // 0 means no special objects such as file descriptors are in the parcel.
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
            e.printStackTrace();
        }
    }

    public static final Creator<DeviceKekData> CREATOR = new Creator<DeviceKekData>() {
        @Override
        public DeviceKekData createFromParcel(Parcel parcel) {
            long t1 = System.currentTimeMillis();
            // Must be read first, matching the writeInt in writeToParcel.
            int len = parcel.readInt();
            byte[] compressed = new byte[len];
            parcel.readByteArray(compressed);
            try {
                String json = Compression.unzip(compressed);
                json.length();
                DeviceKekData o = Compression.gson.fromJson(json, DeviceKekData.class);
                long t2 = System.currentTimeMillis();
                return o;
            } catch (Exception e) {
                // Catches every Exception from unzip and Gson, prints it and returns null.
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public DeviceKekData[] newArray(int size) {
            return new DeviceKekData[size];
        }
    };
}
