/*
 * Moves the object between Android components through a Parcel. writeToParcel converts it to JSON
 * with the shared Compression.gson, compresses the text with Compression.zip and writes the
 * compressed size followed by the bytes. CREATOR reads the size first, fills a buffer of exactly
 * that length, unzips it and has Gson build a new object, returning null if any decoding step
 * throws. toString produces a fixed description and does not read the instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;

import app.util.zip.Compression;

/**
 * Business POJO.
 */
public class Business implements Parcelable {

    /**
     * Each field named in the result is printed as the literal null, so the output is the same for
     * every instance.
     */
    @Override
    public final String toString() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        return "Business [address=null, mockProcessor=null, status=null, type="
                + "null, activeSince=" + "null" + ", createdAt="
                + "null" + ", updatedAt="
                + "null" + ", subscribedBundles=null"
                + ", stores=null, supportedCardProducts=null, _id=null"
                + ", attributes=null, processorData=null, phone=" + "null" + ", acquirer="
                + "null, processor=null, externalMerchantId=null, legalName="
                + "null, businessUrl=null, emailAddress=" + "null" + ", doingBusinessAs="
                + "null, description=null, industryType=null, mcc=null"
                + ", sic=null, timezone=null, logoUrl=null, id=null]";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        final long t0 = System.currentTimeMillis();
        try {
            final byte[] comppresed = Compression.zip(Compression.gson.toJson(this));
            dest.writeInt(comppresed.length);
            dest.writeByteArray(comppresed);
            final long t1 = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static final Parcelable.Creator<Business> CREATOR = new Parcelable.Creator<Business>() {
        public Business createFromParcel(Parcel source) {
            final long t0 = System.currentTimeMillis();
            final Business d;
            int length = source.readInt();
            byte[] buff = new byte[length];
            // Reading the size before the array is required: readByteArray rejects a buffer whose
            // length differs from the stored one.
            source.readByteArray(buff);

            try {
                String json = Compression.unzip(buff);
                json.length(); // throws on a null result
                final Gson gson = Compression.gson;
                d = gson.fromJson(json, Business.class);
                final long t1 = System.currentTimeMillis();
                return d;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        public Business[] newArray(int size) {
            // Returns an array of size empty slots for the Parcelable framework.
            return new Business[size];
        }
    };
}
