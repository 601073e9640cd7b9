/*
 * Makes Terminal parcelable through JSON. writeToParcel turns it into Gson text, packs it with
 * Compression.zip and writes the length and then the bytes; CREATOR reads the length and bytes,
 * unzips them and parses with Compression.gson.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ToStringText;

import java.io.IOException;

import app.util.zip.Compression;

public class Terminal implements Parcelable {
    /**
     * The field must be public, static and named CREATOR for the Parcelable framework to find it
     * when unparceling a Terminal.
     */
    public static final Creator<Terminal> CREATOR = new Creator<Terminal>() {
        // Allocation before the try means a bad count fails with an uncaught exception, while
        // unzip or parse errors are caught and give null.
        @Override
        public Terminal createFromParcel(Parcel in) {
            long _start = System.currentTimeMillis();
            byte[] b = new byte[in.readInt()];
            in.readByteArray(b);
            try {
                String json = Compression.unzip(b);
                int _inSize = json.length();
                Terminal obj = Compression.gson.fromJson(json, Terminal.class);
                long _end = System.currentTimeMillis();
                return obj;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public Terminal[] newArray(int size) {
            return new Terminal[size];
        }
    };

    /**
     * Only IOException from Compression.zip is caught here.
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
     * ToStringText.startWithFourParts opens the builder with a date pattern and four pieces, and
     * the tail literal is appended after.
     */
    @Override
    public final String toString() {
        return ToStringText.startWithFourParts("MM/dd/yyyy hh:mm a", "Terminal [createdAt=", "null", ", updatedAt=", "null")
                .append(", terminalIds=null, serial=null, deviceId=null, name=null, publicKey=null, catalogId=null]")
                .toString();
    }
}
