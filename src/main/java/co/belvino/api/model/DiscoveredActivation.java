/*
 * Packs DiscoveredActivation into a Parcel as Gson JSON compressed by Compression.zip, preceded by
 * an int holding the compressed length. CREATOR consumes that int and the byte array in the same
 * order, unzips, and parses with the shared Gson; unzip or parse problems end in a null result
 * rather than an exception.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class DiscoveredActivation implements Parcelable {

    @Override
    public final String toString() {
        // Constant text that never varies with the object.
        return "DiscoveredActivation [atAddress=null, mockProcessor=null, paymentFeatureMap=null, acquirer=null, processor=null, businessName=null, storeName=null, storeAddress=null, mid=null, tid=null, businessId=null, storeId=null, catalogId=null]";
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
            // An IOException from zip leaves the parcel untouched; it is printed and writeToParcel
            // returns normally.
            e.printStackTrace();
        }
    }

    public static final Creator<DiscoveredActivation> CREATOR = new Creator<DiscoveredActivation>() {
        @Override
        public DiscoveredActivation createFromParcel(Parcel parcel) {
            long t1 = System.currentTimeMillis();
            int len = parcel.readInt();
            byte[] compressed = new byte[len];
            // Needs the array sized exactly to the stored length, because Parcel.readByteArray
            // throws on a mismatch.
            parcel.readByteArray(compressed);
            try {
                String json = Compression.unzip(compressed);
                json.length();
                DiscoveredActivation o = Compression.gson.fromJson(json, DiscoveredActivation.class);
                long t2 = System.currentTimeMillis();
                return o;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public DiscoveredActivation[] newArray(int size) {
            // New array of size slots, all null.
            return new DiscoveredActivation[size];
        }
    };
}
