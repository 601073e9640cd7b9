/*
 * Serializes EmploymentDetails for Parcel transport by converting it to JSON with Compression.gson
 * and zipping the result. writeToParcel stores the byte length and then the bytes. CREATOR reads
 * the length and the bytes, unzips them, and parses them into a fresh instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class EmploymentDetails implements Parcelable {

    @Override
    public String toString() {
        return "EmploymentDetails [role=null, customRole=null, startAt=null, endAt=null]";
    }

    public int describeContents() {
        // Zero, because the flattened form is just an int and a byte array, with no file
        // descriptors.
        return 0;
    }

    public static final Creator<EmploymentDetails> CREATOR = new Creator<EmploymentDetails>() {

        public EmploymentDetails createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();
            EmploymentDetails employmentDetails = null;
            byte[] bytes = new byte[source.readInt()];
            source.readByteArray(bytes);
            try {
                String json = Compression.unzip(bytes);
                employmentDetails = Compression.gson.fromJson(json, EmploymentDetails.class);
            } catch (Exception e) {
                // Unzip or parse errors are swallowed after printing, so callers get null.
                e.printStackTrace();
            }
            long end = System.currentTimeMillis();
            return employmentDetails;
        }

        public EmploymentDetails[] newArray(int size) {
            // Required by Parcelable.Creator; the slots start out null.
            return new EmploymentDetails[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();
        try {
            byte[] bytes = Compression.zip(Compression.gson.toJson(this));
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
    }
}
