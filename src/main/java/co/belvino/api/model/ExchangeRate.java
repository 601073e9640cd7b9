/*
 * Carries ExchangeRate across a Parcel as zipped JSON. writeToParcel converts the object with the
 * Gson held by Compression, zips it, and writes the byte count followed by the array. CREATOR
 * reads the count, allocates a buffer of that size, and reads the array into it. It then unzips
 * the bytes and parses the JSON back into a new instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.text.SimpleDateFormat;

import app.util.zip.Compression;

public class ExchangeRate implements Parcelable {

    @Override
    public String toString() {
        new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        return "ExchangeRate [requestedAt=" + "null"
                + ", rate=null, ratePrecision=null, cardAmount=null, cardTipAmount=null, txnAmount=null, tipAmount=null, cardCurrency=null, txnCurrency=null, provider=null, markupPercentage=null, signature=null, disclaimer=null, businessId=null]";
    }

    public int describeContents() {
        // No file descriptors are written, so this is zero.
        return 0;
    }

    public static final Creator<ExchangeRate> CREATOR = new Creator<ExchangeRate>() {

        public ExchangeRate createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();
            ExchangeRate exchangeRate = null;
            byte[] bytes = new byte[source.readInt()];
            // readByteArray requires the buffer length to equal the length stored by
            // writeByteArray, which the preceding int guarantees.
            source.readByteArray(bytes);
            try {
                String json = Compression.unzip(bytes);
                exchangeRate = Compression.gson.fromJson(json, ExchangeRate.class);
            } catch (Exception e) {
                // Failures are printed, and the method returns null.
                e.printStackTrace();
            }
            long end = System.currentTimeMillis();
            return exchangeRate;
        }

        public ExchangeRate[] newArray(int size) {
            return new ExchangeRate[size];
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
