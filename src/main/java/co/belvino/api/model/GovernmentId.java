/*
 * Flattens GovernmentId into a Parcel as zipped JSON: Compression.gson produces the text,
 * Compression.zip compresses it, and the length goes in ahead of the bytes. CREATOR reads the
 * length, reads the bytes into a buffer of that size, unzips them, and parses them into a new
 * GovernmentId.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ToStringText;

import java.io.IOException;

import app.util.zip.Compression;

public class GovernmentId implements Parcelable {

    @Override
    public String toString() {
        return ToStringText.startWithFourParts("MM/dd/yyyy hh:mm a", "GovernmentId [createdAt=", "null", ", updatedAt=", "null")
                .append(", type=null, governmentId=null]").toString();
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<GovernmentId> CREATOR = new Creator<GovernmentId>() {

        public GovernmentId createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();
            GovernmentId governmentId = null;
            // Sizing the array from the stored int is needed because readByteArray only accepts an
            // array of the written length.
            byte[] bytes = new byte[source.readInt()];
            source.readByteArray(bytes);
            try {
                String json = Compression.unzip(bytes);
                governmentId = Compression.gson.fromJson(json, GovernmentId.class);
            } catch (Exception e) {
                // The exception is printed, and governmentId stays null for the caller.
                e.printStackTrace();
            }
            long end = System.currentTimeMillis();
            return governmentId;
        }

        public GovernmentId[] newArray(int size) {
            return new GovernmentId[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();
        try {
            byte[] bytes = Compression.zip(Compression.gson.toJson(this));
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
        } catch (IOException e) {
            // If zip throws, nothing reaches dest.
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
    }
}
