/*
 * Lets the object travel in a Parcel as compressed JSON. The write side serializes with
 * Compression.gson, zips the result and writes an int size, then the bytes. The read side takes
 * the same two items in that order, unzips and parses them into a new object, and gives null on
 * any decoding failure.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;

import app.util.zip.Compression;

public class BusinessAgreement implements Parcelable {

    @Override
    public final String toString() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        // Returns a constant string; each listed field shows as null whatever the instance holds.
        return "BusinessAgreement [versionOutdated=null, current=null, type=null"
                + ", acceptedAt=" + "null" + ", userId="
                + "null, version=null]";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        final long t0 = System.currentTimeMillis();
        try {
            // Compression.zip declares IOException; when it is thrown the catch below only prints
            // it, so the parcel gets no size or bytes for this object.
            final byte[] comppresed = Compression.zip(Compression.gson.toJson(this));
            dest.writeInt(comppresed.length);
            dest.writeByteArray(comppresed);
            final long t1 = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static final Parcelable.Creator<BusinessAgreement> CREATOR = new Parcelable.Creator<BusinessAgreement>() {
        public BusinessAgreement createFromParcel(Parcel source) {
            final long t0 = System.currentTimeMillis();
            final BusinessAgreement d;
            int length = source.readInt();
            byte[] buff = new byte[length];
            source.readByteArray(buff);

            try {
                String json = Compression.unzip(buff);
                json.length(); // throws on a null result
                final Gson gson = Compression.gson;
                d = gson.fromJson(json, BusinessAgreement.class);
                final long t1 = System.currentTimeMillis();
                return d;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        public BusinessAgreement[] newArray(int size) {
            return new BusinessAgreement[size];
        }
    };

}
