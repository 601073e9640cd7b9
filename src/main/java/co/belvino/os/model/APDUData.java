/*
 * Carries an APDUData through a Parcel as an int length followed by the bytes Compression.zip
 * returns for its Gson JSON. CREATOR undoes this with Compression.unzip and Gson. The write side
 * prints any IOException and the read side prints any exception, and in those cases no object
 * comes back. toString returns one fixed literal.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class APDUData implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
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

    @Override
    public String toString() {
        return "APDUData{commandAPDU='null', contactInterface=null, timeout=0}";
    }

    public static final Creator<APDUData> CREATOR = new Creator<APDUData>() {
        public APDUData createFromParcel(Parcel source) {
            APDUData p = null;
            long st = System.currentTimeMillis();
            int size = source.readInt();
            // A length below zero or past the unread data returns null before any array is
            // allocated.
            if (size < 0 || size > source.dataAvail()) {
                return null;
            }
            byte[] bytes = new byte[size];
            source.readByteArray(bytes);
            try {
                String j = Compression.unzip(bytes);
                // If unzip returns null, this call throws NullPointerException. The catch below
                // prints it, so the method returns null.
                j.length();
                p = Compression.gson.fromJson(j, APDUData.class);
                long et = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return p;
        }

        public APDUData[] newArray(int size) {
            return new APDUData[size];
        }
    };
}
