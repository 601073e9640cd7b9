/*
 * InstallmentPlan is turned into JSON by Compression.gson, zipped, and written to a Parcel as a
 * length followed by the bytes. CREATOR reverses those steps in the same order: it reads the
 * length, reads the bytes into a buffer of that size, unzips them, and parses a new
 * InstallmentPlan.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.text.SimpleDateFormat;

import app.util.zip.Compression;

public class InstallmentPlan implements Parcelable {

    @Override
    public String toString() {
        new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        return "InstallmentPlan [createdAt=" + "null" + ", code=null, description=null, id=null]";
    }

    public int describeContents() {
        // Zero, because only an int and a byte array are written.
        return 0;
    }

    public static final Creator<InstallmentPlan> CREATOR = new Creator<InstallmentPlan>() {

        public InstallmentPlan createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();
            InstallmentPlan installmentPlan = null;
            // This read relies on writeToParcel writing the int before the array; the buffer
            // length must match for readByteArray.
            byte[] bytes = new byte[source.readInt()];
            source.readByteArray(bytes);
            try {
                String json = Compression.unzip(bytes);
                installmentPlan = Compression.gson.fromJson(json, InstallmentPlan.class);
            } catch (Exception e) {
                // Any unzip or parse error is printed, leaving installmentPlan null.
                e.printStackTrace();
            }
            long end = System.currentTimeMillis();
            return installmentPlan;
        }

        public InstallmentPlan[] newArray(int size) {
            return new InstallmentPlan[size];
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
