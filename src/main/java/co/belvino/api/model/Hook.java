/*
 * Hook crosses Parcel boundaries as compressed JSON. writeToParcel runs it through
 * Compression.gson and Compression.zip, then writes the byte count followed by the array. CREATOR
 * reads the count, reads that many bytes, unzips them, and parses the JSON into a new Hook, so
 * reading must follow the writing order.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ToStringText;

import java.io.IOException;

import app.util.zip.Compression;

public class Hook implements Parcelable {

    @Override
    public String toString() {
        return ToStringText.startWithFourParts("MM/dd/yyyy hh:mm a", "Hook [active=null, createdAt=", "null", ", updatedAt=", "null")
                .append(", eventTypes=null, id=null, applicationId=null, secret=null, deliveryUrl=null, businessId=null]")
                .toString();
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<Hook> CREATOR = new Creator<Hook>() {

        public Hook createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();
            Hook hook = null;
            // The count comes first so the buffer matches the array length that writeByteArray
            // recorded.
            byte[] bytes = new byte[source.readInt()];
            source.readByteArray(bytes);
            try {
                String json = Compression.unzip(bytes);
                hook = Compression.gson.fromJson(json, Hook.class);
            } catch (Exception e) {
                // A failure to unzip or parse is printed and yields null.
                e.printStackTrace();
            }
            long end = System.currentTimeMillis();
            return hook;
        }

        public Hook[] newArray(int size) {
            return new Hook[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();
        try {
            byte[] bytes = Compression.zip(Compression.gson.toJson(this));
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
        } catch (IOException e) {
            // When zipping throws, no bytes are written.
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
    }
}
