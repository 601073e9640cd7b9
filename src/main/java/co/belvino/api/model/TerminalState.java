/*
 * Lets a TerminalState move through an Android Parcel as compressed JSON. writeToParcel serializes
 * with Compression.gson, zips the text and writes the count and then the bytes; CREATOR reads the
 * two values in that same order and parses them back.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class TerminalState implements Parcelable {

    /**
     * Returns null rather than throwing when Compression.unzip or Gson fails, so a caller can
     * receive a null TerminalState.
     */
    public static final Creator<TerminalState> CREATOR = new Creator<TerminalState>() {
        @Override
        public TerminalState createFromParcel(Parcel in) {
            long _start = System.currentTimeMillis();
            byte[] b = new byte[in.readInt()];
            in.readByteArray(b);
            try {
                String json = Compression.unzip(b);
                int _inSize = json.length();
                TerminalState obj = Compression.gson.fromJson(json, TerminalState.class);
                long _end = System.currentTimeMillis();
                return obj;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public TerminalState[] newArray(int size) {
            return new TerminalState[size];
        }
    };

    /**
     * If zipping throws IOException the trace is printed and nothing from this object reaches the
     * parcel.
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

    /**
     * 0 means no file descriptors are flagged.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Returns a constant literal that instance state does not change.
     */
    @Override
    public final String toString() {
        return "TerminalState [gpsLocation=null, keysState=null, tamperState=null, androidBuildType=null, bootSecurity=null]";
    }
}
