/*
 * Makes a StoreTerminal parcelable by storing it as JSON from Compression.gson, packed through
 * Compression.zip and preceded by its byte count. CREATOR reads the count, fills a buffer, unzips
 * it and parses the result.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ToStringText;

import java.io.IOException;

import app.util.zip.Compression;

public class StoreTerminal implements Parcelable {

    /**
     * On success the parsed object is returned at once; only a caught exception reaches the final
     * return null.
     */
    public static final Creator<StoreTerminal> CREATOR = new Creator<StoreTerminal>() {
        @Override
        public StoreTerminal createFromParcel(Parcel in) {
            long _start = System.currentTimeMillis();
            byte[] b = new byte[in.readInt()];
            in.readByteArray(b);
            try {
                String json = Compression.unzip(b);
                int _inSize = json.length();
                StoreTerminal obj = Compression.gson.fromJson(json, StoreTerminal.class);
                long _end = System.currentTimeMillis();
                return obj;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        // Gives the framework a typed array of the requested size, with every slot null.
        @Override
        public StoreTerminal[] newArray(int size) {
            return new StoreTerminal[size];
        }
    };

    /**
     * If Compression.zip throws IOException the trace is printed and this call leaves the parcel
     * unchanged.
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
     * Builds the text with ToStringText.startWithFourParts using a date pattern, then appends the
     * closing literal.
     */
    @Override
    public final String toString() {
        return ToStringText.startWithFourParts("MM/dd/yyyy hh:mm a", "StoreTerminal [createdAt=", "null", ", updatedAt=", "null")
                .append(", terminalIds=null, serial=null, deviceId=null, name=null, publicKey=null, catalogId=null, storeId=null]")
                .toString();
    }
}
