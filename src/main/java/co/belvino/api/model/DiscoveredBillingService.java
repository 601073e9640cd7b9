/*
 * Parcels DiscoveredBillingService as Gson JSON run through Compression.zip, writing the
 * compressed size and then the bytes. CREATOR reads both back in order, inflates them with
 * Compression.unzip and parses with Compression.gson, returning null if either step throws.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class DiscoveredBillingService implements Parcelable {

    @Override
    public final String toString() {
        // Returns constant text; the instance is not consulted.
        return "DiscoveredBillingService [endPoint=null]";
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
            // Must precede writeByteArray, since createFromParcel reads this int to size its
            // buffer.
            parcel.writeInt(buffer.length);
            parcel.writeByteArray(buffer);
            long t2 = System.currentTimeMillis();
        } catch (IOException e) {
            // Only printed; nothing is written when zip fails.
            e.printStackTrace();
        }
    }

    public static final Creator<DiscoveredBillingService> CREATOR = new Creator<DiscoveredBillingService>() {
        @Override
        public DiscoveredBillingService createFromParcel(Parcel parcel) {
            long t1 = System.currentTimeMillis();
            int len = parcel.readInt();
            byte[] compressed = new byte[len];
            // readByteArray expects the same length that writeByteArray stored and throws
            // otherwise; this call sits outside the try.
            parcel.readByteArray(compressed);
            try {
                String json = Compression.unzip(compressed);
                json.length();
                DiscoveredBillingService o = Compression.gson.fromJson(json, DiscoveredBillingService.class);
                long t2 = System.currentTimeMillis();
                return o;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public DiscoveredBillingService[] newArray(int size) {
            // Slots start as null for Parcel to fill.
            return new DiscoveredBillingService[size];
        }
    };
}
