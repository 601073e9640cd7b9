/*
 * Gives TextSentiment Parcelable support by storing it as Gson JSON packed through Compression.zip
 * behind a byte count. CREATOR restores it with Compression.unzip and the same Gson instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class TextSentiment implements Parcelable {

    /**
     * The buffer is sized from the count before the try, so a mismatched or negative count throws
     * out of this method instead of giving null. Unzip and parse errors give null.
     */
    public static final Creator<TextSentiment> CREATOR = new Creator<TextSentiment>() {
        @Override
        public TextSentiment createFromParcel(Parcel in) {
            long _start = System.currentTimeMillis();
            byte[] b = new byte[in.readInt()];
            in.readByteArray(b);
            try {
                String json = Compression.unzip(b);
                int _inSize = json.length();
                TextSentiment obj = Compression.gson.fromJson(json, TextSentiment.class);
                long _end = System.currentTimeMillis();
                return obj;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public TextSentiment[] newArray(int size) {
            return new TextSentiment[size];
        }
    };

    /**
     * The count precedes the bytes: a 40-byte result is written as 40 and then the array.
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
     * Returns the same literal text on every call.
     */
    @Override
    public final String toString() {
        return "TextSentiment [confidence=null, mood=null]";
    }
}
