/*
 * Encodes Device for an Android Parcel as length-prefixed, zip-compressed Gson JSON, and decodes
 * it back through CREATOR. A read only works if the parcel position is at the int written by
 * writeToParcel, because the length and the bytes are consumed back to back.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class Device implements Parcelable {

    @Override
    public final String toString() {
        // Returns constant text and reads no state.
        return "Device [deviceType=null, macAddresses=null, id=null]";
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
            // With a 64-byte buffer the parcel gets 64 here, then the array together with its own
            // length of 64 from writeByteArray.
            parcel.writeInt(buffer.length);
            parcel.writeByteArray(buffer);
            long t2 = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel parcel) {
            long t1 = System.currentTimeMillis();
            int len = parcel.readInt();
            byte[] compressed = new byte[len];
            parcel.readByteArray(compressed);
            try {
                String json = Compression.unzip(compressed);
                json.length();
                Device o = Compression.gson.fromJson(json, Device.class);
                long t2 = System.currentTimeMillis();
                return o;
            } catch (Exception e) {
                // Decoding errors are printed and yield null.
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
