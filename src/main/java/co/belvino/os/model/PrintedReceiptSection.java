/*
 * Sends its instance through a Parcel as JSON from Compression's Gson, zipped and written as a
 * byte count followed by the bytes. CREATOR reads the count, fills an array of that size, unzips
 * and parses it.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.zip.Compression;

import java.io.IOException;

public class PrintedReceiptSection implements Parcelable {
    public static final Creator<PrintedReceiptSection> CREATOR = new Creator<PrintedReceiptSection>() {
        public PrintedReceiptSection createFromParcel(Parcel in) {
            // The count read first sizes the array for readByteArray. It is read outside the try,
            // so a mismatch there throws to the caller.
            byte[] gzip = new byte[in.readInt()];
            in.readByteArray(gzip);
            try {
                String json = Compression.unzip(gzip);
                // Returns Gson's result directly. Any exception from unzip or fromJson is printed
                // and becomes null.
                return Compression.gson.fromJson(json, PrintedReceiptSection.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public PrintedReceiptSection[] newArray(int size) {
            return new PrintedReceiptSection[size];
        }
    };

    public void writeToParcel(Parcel out, int flags) {
        try {
            // Nothing is written when zipping throws, so the record is either complete or absent.
            byte[] gzip = Compression.zip(Compression.gson.toJson(this));
            out.writeInt(gzip.length);
            out.writeByteArray(gzip);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public PrintedReceiptSection() {
        // construction always fails with a NullPointerException
        throw null;
    }

    public int describeContents() {
        return 0;
    }
}
