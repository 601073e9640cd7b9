/*
 * Transfers the object through a Parcel in compressed form. writeToParcel turns it into JSON via
 * Compression.gson, zips that and writes the byte count, then the bytes. CREATOR reads the count,
 * allocates and reads a matching buffer, unzips it and parses a new instance. Any exception while
 * unzipping or parsing makes createFromParcel print it and return null. toString gives fixed text
 * without reading state.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;

import app.util.zip.Compression;

public class BusinessLoyaltyCampaign implements Parcelable {

    @Override
    public final String toString() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        // createdAt, updatedAt, startOn and endOn appear as the literal null like the rest, so the
        // text is identical for every instance.
        return "BusinessLoyaltyCampaign [createdAt=" + "null" + ", updatedAt="
                + "null" + ", startOn=" + "null" + ", endOn=" + "null" + ", id=null"
                + ", businessId=null, storeId=null, name=null, descCampaign=null"
                + ", loyaltyType=null, loyaltyConfig=null, rewardDescription="
                + "null]";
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

    public static final Parcelable.Creator<BusinessLoyaltyCampaign> CREATOR = new Parcelable.Creator<BusinessLoyaltyCampaign>() {
        public BusinessLoyaltyCampaign createFromParcel(Parcel source) {
            final long t0 = System.currentTimeMillis();
            final BusinessLoyaltyCampaign d;
            int length = source.readInt();
            byte[] buff = new byte[length];
            source.readByteArray(buff);

            try {
                String json = Compression.unzip(buff);
                json.length(); // throws on a null result
                final Gson gson = Compression.gson;
                // Parsing uses the same shared Gson as writeToParcel, keeping field naming and
                // type handling symmetric across the round trip.
                d = gson.fromJson(json, BusinessLoyaltyCampaign.class);
                final long t1 = System.currentTimeMillis();
                return d;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        public BusinessLoyaltyCampaign[] newArray(int size) {
            return new BusinessLoyaltyCampaign[size];
        }
    };
}
