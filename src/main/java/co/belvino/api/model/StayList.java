/*
 * Packs a StayList into a Parcel by turning it into JSON with Compression.gson, compressing it
 * with Compression.zip and writing the count and then the bytes; CREATOR performs the reverse.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class StayList implements Parcelable{

    /**
     * Parcel.readByteArray checks that the stored array length equals b.length, so the int written
     * by writeToParcel must be the same b.length that precedes the array.
     */
    public static final Creator<StayList> CREATOR = new Creator<StayList>() {
        @Override
        public StayList createFromParcel(Parcel in) {
            long _start = System.currentTimeMillis();
            byte[] b = new byte[in.readInt()];
            in.readByteArray(b);
            try {
                String json = Compression.unzip(b);
                int _inSize = json.length();
                StayList obj = Compression.gson.fromJson(json, StayList.class);
                long _end = System.currentTimeMillis();
                return obj;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public StayList[] newArray(int size) {
            return new StayList[size];
        }
    };

    /**
     * Writes b.length before the bytes: for a 300-byte payload the parcel holds 300 and then the
     * array.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        long _start = System.currentTimeMillis();
        try {
            String json = Compression.gson.toJson(this);
            byte[] b = Compression.zip(json);
            dest.writeInt(b.length);
            dest.writeByteArray(b);
            long _end = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Gives back a constant string.
     */
    @Override
    public final String toString() {
        return "StayList [links=null, stays=null, count=null]";
    }
}
