/*
 * Parcels DeviceCommand as compressed JSON produced by the shared Compression.gson, with an int
 * byte count before the data. createFromParcel reads that count, fetches the bytes, unzips and
 * parses, and gives back null when unzip or parsing throws.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class DeviceCommand implements Parcelable {

    @Override
    public final String toString() {
        // Fixed text, identical for every instance.
        return "DeviceCommand [deviceType=null, macAddresses=null, id=null]";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        long t1 = System.currentTimeMillis();
        // Compression runs inside the try, so an IOException from zip is caught before anything is
        // written.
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

    public static final Creator<DeviceCommand> CREATOR = new Creator<DeviceCommand>() {
        @Override
        public DeviceCommand createFromParcel(Parcel parcel) {
            long t1 = System.currentTimeMillis();
            int len = parcel.readInt();
            byte[] compressed = new byte[len];
            // The array must be exactly len bytes, since Parcel.readByteArray rejects a size that
            // differs from the stored one.
            parcel.readByteArray(compressed);
            try {
                String json = Compression.unzip(compressed);
                json.length();
                DeviceCommand o = Compression.gson.fromJson(json, DeviceCommand.class);
                long t2 = System.currentTimeMillis();
                return o;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public DeviceCommand[] newArray(int size) {
            return new DeviceCommand[size];
        }
    };
}
