/*
 * Makes ActivityFeed Parcelable by sending it as compressed JSON. writeToParcel asks
 * Compression.gson for the JSON form, zips it and writes the byte count and then the bytes. The
 * CREATOR mirrors this by reading the count, then the bytes, then unzipping and parsing. Any
 * exception during decoding gives null. toString builds its text purely from literal arguments, so
 * it is the same for every instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ToStringText;
import androidx.collection.j;

import java.io.IOException;

import app.util.zip.Compression;

public class ActivityFeed implements Parcelable {

    public static final Parcelable.Creator<ActivityFeed> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            System.currentTimeMillis();
            // The int read here must match the length of the byte array that follows.
            // readByteArray rejects a mismatch, and because it runs outside the try, that error
            // reaches the caller.
            byte[] bytes = new byte[parcel.readInt()];
            parcel.readByteArray(bytes);
            ActivityFeed createFromParcel;
            try {
                String model = Compression.unzip(bytes);
                model.length();
                createFromParcel = Compression.gson.fromJson(model, ActivityFeed.class);
                System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
                // A failed unzip or parse is printed and returns null rather than throwing.
                createFromParcel = null;
            }
            return createFromParcel;
        }

        @Override
        public final Object[] newArray(int i) {
            return new ActivityFeed[i];
        }
    };
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = ToStringText.startWithFourParts("MM/dd/yyyy hh:mm a",
                "ActivityFeed [action=null, source=null, activityUser=null, rating=null, newMacAddress=null, actionAt=",
                "null", ", createdAt=", "null");
        return j.appendThreeToString(sb, ", updatedAt=", "null",
                ", id=null, networkInterface=null, sensorId=null, externalId=null, text=null, imageUrl=null, sentiment=null, businessId=null, storeId=null]");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        System.currentTimeMillis();
        try {
            byte[] zip = Compression.zip(Compression.gson.toJson((Object) this));
            // Writing the length before the bytes lets the reader allocate the buffer first.
            parcel.writeInt(zip.length);
            parcel.writeByteArray(zip);
            System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
