/*
 * Turns DiscoveredBusiness into compressed Gson JSON for an Android Parcel and rebuilds it from
 * one. writeToParcel puts the compressed length and then the bytes, and CREATOR reads exactly
 * those two items before unzipping and parsing, giving null when unzip or parsing fails.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class DiscoveredBusiness implements Parcelable {

    @Override
    public final String toString() {
        // The same literal for every instance, with all values shown as null.
        return "DiscoveredBusiness [challengeQuestions=null, activationToken=null, businessName=null, storeName=null, storeAddress=null]";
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
            // Example: 90 compressed bytes produce 90 here, which the reader uses as the array
            // size.
            parcel.writeInt(buffer.length);
            parcel.writeByteArray(buffer);
            long t2 = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Creator<DiscoveredBusiness> CREATOR = new Creator<DiscoveredBusiness>() {
        @Override
        public DiscoveredBusiness createFromParcel(Parcel parcel) {
            long t1 = System.currentTimeMillis();
            int len = parcel.readInt();
            byte[] compressed = new byte[len];
            parcel.readByteArray(compressed);
            try {
                String json = Compression.unzip(compressed);
                json.length();
                DiscoveredBusiness o = Compression.gson.fromJson(json, DiscoveredBusiness.class);
                long t2 = System.currentTimeMillis();
                return o;
            } catch (Exception e) {
                // Catches any Exception from unzip or Gson, so malformed JSON yields null.
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public DiscoveredBusiness[] newArray(int size) {
            // Every slot starts as null.
            return new DiscoveredBusiness[size];
        }
    };
}
