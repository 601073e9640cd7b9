/*
 * Lets Delivery travel in an Android Parcel by packing its Gson JSON through Compression.zip,
 * length first. CREATOR reads the length, fills an array of that size, unzips it to text and hands
 * it to the same Gson instance, returning null if unzip or parsing fails.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.text.SimpleDateFormat;

import app.util.zip.Compression;

public class Delivery implements Parcelable {

    @Override
    public final String toString() {
        new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        // Always returns this literal; the values printed do not change with the object.
        return "Delivery [createdAt=null, updatedAt=null, status=null, attempt=null, links=null, id=null, deviceId=null, deliveryUrl=null, hookId=null, applicationId=null, resource=null, resourceId=null, eventType=null, secret=null, merchantType=null, businessId=null, storeId=null]";
    }

    @Override
    public final int describeContents() {
        // Zero means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        long t1 = System.currentTimeMillis();
        try {
            // Written as compressed JSON, prefixed by its length
            byte[] buffer = Compression.zip(Compression.gson.toJson(this));
            // The reader sizes its buffer from this int, so it must come before the bytes.
            parcel.writeInt(buffer.length);
            parcel.writeByteArray(buffer);
            long t2 = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Creator<Delivery> CREATOR = new Creator<Delivery>() {
        @Override
        public Delivery createFromParcel(Parcel parcel) {
            long t1 = System.currentTimeMillis();
            int len = parcel.readInt();
            byte[] compressed = new byte[len];
            parcel.readByteArray(compressed);
            try {
                String json = Compression.unzip(compressed);
                json.length();
                Delivery o = Compression.gson.fromJson(json, Delivery.class);
                long t2 = System.currentTimeMillis();
                return o;
            } catch (Exception e) {
                // Failures from unzip or fromJson, including malformed JSON, are printed and
                // turned into a null result.
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public Delivery[] newArray(int size) {
            return new Delivery[size];
        }
    };

}
