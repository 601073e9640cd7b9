/*
 * Converts a StoreTerminalId to and from Parcel form. Writing goes from object to JSON, to
 * Compression.zip bytes, to a count plus array; CREATOR walks that path backward with
 * Compression.unzip and Gson.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ToStringText;

import java.io.IOException;

import app.util.zip.Compression;

public class StoreTerminalId implements Parcelable {

    /**
     * The count read here must match the array that follows, since Parcel.readByteArray rejects an
     * array whose stored length differs from b.length. That failure is thrown outside the try and
     * is not turned into null.
     */
    public static final Creator<StoreTerminalId> CREATOR = new Creator<StoreTerminalId>() {
        @Override
        public StoreTerminalId createFromParcel(Parcel in) {
            long _start = System.currentTimeMillis();
            byte[] b = new byte[in.readInt()];
            in.readByteArray(b);
            try {
                String json = Compression.unzip(b);
                int _inSize = json.length();
                StoreTerminalId obj = Compression.gson.fromJson(json, StoreTerminalId.class);
                long _end = System.currentTimeMillis();
                return obj;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public StoreTerminalId[] newArray(int size) {
            return new StoreTerminalId[size];
        }
    };

    /**
     * Writing both values keeps the count-then-bytes layout that CREATOR expects.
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
     * Returns the builder's text after appending the tail literal.
     */
    @Override
    public final String toString() {
        return ToStringText.startWithFourParts("MM/dd/yyyy hh:mm a", "StoreTerminalId [createdAt=", "null", ", updatedAt=", "null")
                .append(", properties=null, acquirer=null, tid=null, mid=null, deviceId=null]").toString();
    }
}
