/*
 * Sends its instance through a Parcel as JSON produced by Compression's Gson and then zipped,
 * prefixed by the zipped byte count; CREATOR reads the bytes back, unzips and parses them.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.zip.Compression;

import java.io.IOException;

public class PrintedReceiptLineFont implements Parcelable {
    public static final Creator<PrintedReceiptLineFont> CREATOR = new Creator<PrintedReceiptLineFont>() {
        public PrintedReceiptLineFont createFromParcel(Parcel in) {
            // The length and byte reads sit outside the try, so a size mismatch in readByteArray
            // reaches the caller. Only unzip and parse failures are printed and turned into null.
            byte[] gzip = new byte[in.readInt()];
            in.readByteArray(gzip);
            try {
                String json = Compression.unzip(gzip);
                PrintedReceiptLineFont printedReceiptLine = Compression.gson.fromJson(json, PrintedReceiptLineFont.class);
                return printedReceiptLine;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public PrintedReceiptLineFont[] newArray(int size) {
            return new PrintedReceiptLineFont[size];
        }
    };

    public void writeToParcel(Parcel out, int flags) {
        try {
            // Builds the JSON and zips it in one expression. The byte count and the bytes are
            // written only if zipping returns normally.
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
