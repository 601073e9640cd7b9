/*
 * Serializes DebitEBTReEntry into an Android Parcel as compressed Gson JSON and rebuilds it
 * through the static CREATOR. The write side emits a length int and then the compressed bytes, and
 * the read side must consume exactly those two items, in that order, before decoding.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.text.SimpleDateFormat;

import app.util.zip.Compression;

public class DebitEBTReEntry implements Parcelable {

    @Override
    public final String toString() {
        new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        // Returns the same constant string for every instance, with each listed value printed as
        // null.
        return "DebitEBTReEntry [origCreatedAt=null, origNetworkId=null, origTraceNumber=null, origRetrievalRefNumber=null, origApprovalCode=null, origAuthSourceCode=null, origResponseCode=null, origTransactionId=null, origTransactionNumber=null]";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        long t1 = System.currentTimeMillis();
        try {
            // Written as compressed JSON, prefixed by its length
            byte[] buffer = Compression.zip(Compression.gson.toJson(this));
            parcel.writeInt(buffer.length);
            // writeByteArray also stores the array length itself, so the parcel holds the length
            // twice and the reader relies on both.
            parcel.writeByteArray(buffer);
            long t2 = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Creator<DebitEBTReEntry> CREATOR = new Creator<DebitEBTReEntry>() {
        @Override
        public DebitEBTReEntry createFromParcel(Parcel parcel) {
            long t1 = System.currentTimeMillis();
            int len = parcel.readInt();
            byte[] compressed = new byte[len];
            // Parcel.readByteArray(byte[]) throws a RuntimeException when the stored length
            // differs from the array size; being outside the try, that error reaches the caller.
            parcel.readByteArray(compressed);
            try {
                String json = Compression.unzip(compressed);
                json.length();
                DebitEBTReEntry o = Compression.gson.fromJson(json, DebitEBTReEntry.class);
                long t2 = System.currentTimeMillis();
                return o;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public DebitEBTReEntry[] newArray(int size) {
            return new DebitEBTReEntry[size];
        }
    };
}
