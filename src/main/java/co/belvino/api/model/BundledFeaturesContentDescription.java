/*
 * Round-trips the object through a Parcel as compressed JSON. writeToParcel serializes it with the
 * shared Compression.gson, zips the string and writes the byte count ahead of the bytes. CREATOR
 * reads the count, allocates and reads that many bytes, then unzips and parses them with the same
 * Gson instance, so both directions use one configuration.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.IOException;

import app.util.zip.Compression;

public class BundledFeaturesContentDescription implements Parcelable {

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        final long t0 = System.currentTimeMillis();
        try {
            final byte[] comppresed = Compression.zip(Compression.gson.toJson(this));
            // Parcel.writeByteArray also stores its own length, so the size ends up in the parcel
            // twice; the first copy is what lets the reader allocate a matching buffer.
            dest.writeInt(comppresed.length);
            dest.writeByteArray(comppresed);
            final long t1 = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static final Parcelable.Creator<BundledFeaturesContentDescription> CREATOR = new Parcelable.Creator<BundledFeaturesContentDescription>() {
        public BundledFeaturesContentDescription createFromParcel(Parcel source) {
            final long t0 = System.currentTimeMillis();
            final BundledFeaturesContentDescription d;
            int length = source.readInt();
            byte[] buff = new byte[length];
            source.readByteArray(buff);

            try {
                String json = Compression.unzip(buff);
                json.length(); // throws on a null result
                final Gson gson = Compression.gson;
                d = gson.fromJson(json, BundledFeaturesContentDescription.class);
                final long t1 = System.currentTimeMillis();
                return d;
            } catch (Exception ex) {
                // Reached by an unzip error, the null-check NullPointerException or a Gson parse
                // error; the method then yields null.
                ex.printStackTrace();
                return null;
            }
        }

        public BundledFeaturesContentDescription[] newArray(int size) {
            return new BundledFeaturesContentDescription[size];
        }
    };

    @Override
    public final String toString() {
        return "BundledFeaturesContentDescription [isPopular=null, bullets=null"
                + ", conciseBullets=null, order=null, key=null, name=null"
                + ", description=null, conciseDescription=null, price=null"
                + ", priceUnit=null, pricingSubtitle=null]";
    }
}
