/*
 * Carries a Stats object across an Android Parcel. It becomes JSON from the shared
 * Compression.gson, is packed through Compression.zip, and is written as a counted byte array;
 * CREATOR reverses those steps, so both sides must keep the same order and format.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class Stats implements Parcelable {

    /**
     * Sizes its buffer from the leading int, so a 120-byte payload becomes byte[120] before
     * readByteArray fills it. Any exception while unpacking or parsing is printed and null is
     * returned.
     */
    public static final Creator<Stats> CREATOR = new Creator<Stats>() {
        @Override
        public Stats createFromParcel(Parcel in) {
            long _start = System.currentTimeMillis();
            byte[] b = new byte[in.readInt()];
            in.readByteArray(b);
            try {
                String json = Compression.unzip(b);
                int _inSize = json.length();
                Stats obj = Compression.gson.fromJson(json, Stats.class);
                long _end = System.currentTimeMillis();
                return obj;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public Stats[] newArray(int size) {
            return new Stats[size];
        }
    };

    /**
     * If Compression.zip throws IOException the trace is printed and nothing is written, since
     * both writes come after it.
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

    @Override
    public final String toString() {
        return "Stats [breakDowns=null, items=null, businessId=null, storeId=null, terminalId=null, date=null, timeUnit=null, facet=null, layout=null, breakDownId=null, type=null, label=null, heading=null]";
    }
}
