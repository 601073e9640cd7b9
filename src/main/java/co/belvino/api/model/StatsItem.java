/*
 * Lets a StatsItem travel in an Android Parcel. writeToParcel emits Gson JSON packed by
 * Compression.zip as a length and then the bytes; CREATOR reads the length and the bytes, unzips
 * them and parses the result.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class StatsItem implements Parcelable {

    /**
     * A negative leading int throws NegativeArraySizeException before the try block, so only
     * failures in unzip or fromJson are caught and turned into a null result.
     */
    public static final Creator<StatsItem> CREATOR = new Creator<StatsItem>() {
        @Override
        public StatsItem createFromParcel(Parcel in) {
            long _start = System.currentTimeMillis();
            byte[] b = new byte[in.readInt()];
            in.readByteArray(b);
            try {
                String json = Compression.unzip(b);
                int _inSize = json.length();
                StatsItem obj = Compression.gson.fromJson(json, StatsItem.class);
                long _end = System.currentTimeMillis();
                return obj;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public StatsItem[] newArray(int size) {
            return new StatsItem[size];
        }
    };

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

    /**
     * Zero tells the Parcelable contract that no file descriptors or other special objects are
     * inside.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Returns one fixed literal on every call, whatever the object's state.
     */
    @Override
    public final String toString() {
        return "StatsItem [value=null, label=null]";
    }
}
