/*
 * Parcels ConnectionOptions as an int length followed by the bytes Compression.zip returns for the
 * object's Gson JSON. CREATOR reads the block back, unzips it and parses it, returning null on a
 * bad length or a failed parse. toString returns a fixed literal.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class ConnectionOptions implements Parcelable {

    @Override
    public String toString() {
        return "ConnectionOptions{contactInterface=null, timeout=0}";
    }

    public static final Creator<ConnectionOptions> CREATOR = new Creator<ConnectionOptions>() {
        public ConnectionOptions createFromParcel(Parcel source) {
            ConnectionOptions p = null;
            long st = System.currentTimeMillis();
            int size = source.readInt();
            // For example, a length of -1 or one beyond the unread bytes returns null before
            // allocating.
            if (size < 0 || size > source.dataAvail()) {
                return null;
            }
            byte[] bytes = new byte[size];
            source.readByteArray(bytes);
            // Only unzip and parsing are inside the try. An exception from readByteArray above,
            // such as a length mismatch, reaches the caller.
            try {
                String j = Compression.unzip(bytes);
                j.length();
                p = Compression.gson.fromJson(j, ConnectionOptions.class);
                long et = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return p;
        }

        public ConnectionOptions[] newArray(int size) {
            return new ConnectionOptions[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        long st = System.currentTimeMillis();
        try {
            String j = Compression.gson.toJson(this);
            byte[] s = Compression.zip(j);
            dest.writeInt(s.length);
            dest.writeByteArray(s);
            long et = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
