/*
 * Moves its instance between processes as a zipped Gson JSON record with a leading byte count;
 * CREATOR reads the count and the bytes, then unzips and parses them back into an object.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.zip.Compression;

import java.io.IOException;

public class PrintedReceiptLineV2 implements Parcelable {
    public static final Creator<PrintedReceiptLineV2> CREATOR = new Creator<PrintedReceiptLineV2>() {
        public PrintedReceiptLineV2 createFromParcel(Parcel in) {
            // Reading the count and bytes happens before the try. An error there propagates, while
            // a failure in unzip or fromJson is printed and returns null.
            byte[] gzip = new byte[in.readInt()];
            in.readByteArray(gzip);
            try {
                String json = Compression.unzip(gzip);
                PrintedReceiptLineV2 PrintedReceiptLineV2 = Compression.gson.fromJson(json, PrintedReceiptLineV2.class);
                return PrintedReceiptLineV2;

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public PrintedReceiptLineV2[] newArray(int size) {
            return new PrintedReceiptLineV2[size];
        }
    };

    public void writeToParcel(Parcel out, int flags) {
        try {
            // Zips first and writes afterwards, so an IOException from zipping leaves the parcel
            // untouched apart from the printed trace.
            byte[] gzip = Compression.zip(Compression.gson.toJson(this));
            out.writeInt(gzip.length);
            out.writeByteArray(gzip);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int describeContents() {
        return 0;
    }
}
