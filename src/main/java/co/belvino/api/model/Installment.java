/*
 * Installment is carried through a Parcel as zipped JSON. writeToParcel uses Compression.gson to
 * produce the text, zips it, and writes the length before the bytes. CREATOR reads the length,
 * allocates a matching buffer, reads the bytes, unzips them, and parses the JSON into a new
 * Installment.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.text.SimpleDateFormat;

import app.util.zip.Compression;

public class Installment implements Parcelable {

    @Override
    public String toString() {
        new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        return "Installment [createdAt=" + "null"
                + ", minInstallments=null, maxInstallments=null, installmentPlans=null, id=null]";
    }

    public int describeContents() {
        // Zero, since the written form holds no file descriptors.
        return 0;
    }

    public static final Creator<Installment> CREATOR = new Creator<Installment>() {

        public Installment createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();
            Installment installment = null;
            // The buffer must be exactly the length recorded by writeByteArray, which this int
            // supplies.
            byte[] bytes = new byte[source.readInt()];
            source.readByteArray(bytes);
            try {
                String json = Compression.unzip(bytes);
                installment = Compression.gson.fromJson(json, Installment.class);
            } catch (Exception e) {
                // Unzip or parse failures are printed, and the result is null.
                e.printStackTrace();
            }
            long end = System.currentTimeMillis();
            return installment;
        }

        public Installment[] newArray(int size) {
            return new Installment[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();
        try {
            byte[] bytes = Compression.zip(Compression.gson.toJson(this));
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
        } catch (IOException e) {
            // Nothing is written when zip throws.
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
    }
}
