/*
 * Sends FundingSourceEntryDetails through a Parcel by serializing it to JSON with
 * Compression.gson, zipping the text, and writing the byte length and then the bytes. CREATOR
 * reads the same two items in order, unzips them, and parses them back into an object.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class FundingSourceEntryDetails implements Parcelable {

    @Override
    public String toString() {
        return "FundingSourceEntryDetails [iccFallback=null, customerPresenceStatus=null, entryMode=null]";
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<FundingSourceEntryDetails> CREATOR = new Creator<FundingSourceEntryDetails>() {

        public FundingSourceEntryDetails createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();
            FundingSourceEntryDetails fundingSourceEntryDetails = null;
            // The buffer size comes from the int that writeToParcel wrote just before the array,
            // so readByteArray finds a matching length.
            byte[] bytes = new byte[source.readInt()];
            source.readByteArray(bytes);
            try {
                String json = Compression.unzip(bytes);
                fundingSourceEntryDetails = Compression.gson.fromJson(json, FundingSourceEntryDetails.class);
            } catch (Exception e) {
                // On an unzip or parse error the trace is printed and null comes back.
                e.printStackTrace();
            }
            long end = System.currentTimeMillis();
            return fundingSourceEntryDetails;
        }

        public FundingSourceEntryDetails[] newArray(int size) {
            return new FundingSourceEntryDetails[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();
        try {
            byte[] bytes = Compression.zip(Compression.gson.toJson(this));
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
        } catch (IOException e) {
            // A zip failure leaves dest without this object's length or bytes.
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
    }
}
