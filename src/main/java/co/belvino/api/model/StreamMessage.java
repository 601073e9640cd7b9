/*
 * Sends a StreamMessage through an Android Parcel as Gson JSON packed by Compression.zip and
 * preceded by its byte count, and CREATOR restores it by the reverse path. toString builds its
 * text directly with a StringBuilder.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.text.SimpleDateFormat;

import app.util.zip.Compression;

public class StreamMessage implements Parcelable {

    /**
     * For a 64-byte payload the leading int is 64, byte[64] is allocated, and readByteArray fills
     * it before unzip and fromJson run. Failures in those two steps print a trace and return null.
     */
    public static final Creator<StreamMessage> CREATOR = new Creator<StreamMessage>() {
        @Override
        public StreamMessage createFromParcel(Parcel in) {
            long _start = System.currentTimeMillis();
            byte[] b = new byte[in.readInt()];
            in.readByteArray(b);
            try {
                String json = Compression.unzip(b);
                int _inSize = json.length();
                StreamMessage obj = Compression.gson.fromJson(json, StreamMessage.class);
                long _end = System.currentTimeMillis();
                return obj;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public StreamMessage[] newArray(int size) {
            return new StreamMessage[size];
        }
    };

    /**
     * Serialization uses the same Compression.gson instance that CREATOR parses with, so both
     * sides share its settings.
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
        new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        // Joins three literal pieces in order and returns the result.
        return new StringBuilder("StreamMessage [createdAt=").append("null")
                .append(", deviceId=null, serialNum=null, type=null, body=null, businessId=null, storeId=null]")
                .toString();
    }
}
