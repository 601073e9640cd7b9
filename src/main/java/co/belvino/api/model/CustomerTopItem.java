/*
 * Parcels CustomerTopItem by turning it into JSON with the shared Compression.gson, compressing
 * it, and writing the bytes behind an int length. Its CREATOR repeats the steps in the same order
 * to undo them: length, bytes, unzip, then Gson parse.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class CustomerTopItem implements Parcelable {

    @Override
    public final String toString() {
        // The text is a constant and never reflects the object's values.
        return "CustomerTopItem [count=null, productId=null, variationId=null, firstPurchasedAt=null, lastPurchasedAt=null, name=null, countUnit=null]";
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
            parcel.writeByteArray(buffer);
            long t2 = System.currentTimeMillis();
        } catch (IOException e) {
            // If compression throws IOException, neither the length nor the bytes are written and
            // the exception is only printed.
            e.printStackTrace();
        }
    }

    public static final Creator<CustomerTopItem> CREATOR = new Creator<CustomerTopItem>() {
        @Override
        public CustomerTopItem createFromParcel(Parcel parcel) {
            long t1 = System.currentTimeMillis();
            int len = parcel.readInt();
            // A negative length read from the parcel makes this allocation throw
            // NegativeArraySizeException before the try is reached.
            byte[] compressed = new byte[len];
            parcel.readByteArray(compressed);
            try {
                String json = Compression.unzip(compressed);
                json.length();
                CustomerTopItem o = Compression.gson.fromJson(json, CustomerTopItem.class);
                long t2 = System.currentTimeMillis();
                return o;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public CustomerTopItem[] newArray(int size) {
            return new CustomerTopItem[size];
        }
    };
}
