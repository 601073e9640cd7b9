/*
 * FundingSource is written to a Parcel as its JSON form from Compression.gson, zipped and prefixed
 * with the zipped length. CREATOR reads the length, fills a buffer of that size, unzips it, and
 * parses the JSON into a new FundingSource. Both directions go through the same Compression class,
 * using its gson field and its zip and unzip calls.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class FundingSource implements Parcelable {

    @Override
    public String toString() {
        return "FundingSource [debit=null, card=null, customFundingSource=null, debitEBTReEntryDetails=null, ebtDetails=null, emvData=null, exchangeRate=null, accountType=null, entryDetails=null, type=null, interacMac=null, interacMacKeySerialNumber=null, cardToken=null, verificationData=null]";
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<FundingSource> CREATOR = new Creator<FundingSource>() {

        public FundingSource createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();
            FundingSource fundingSource = null;
            // The int must come first, because the array passed to readByteArray has to be exactly
            // as long as the one written.
            byte[] bytes = new byte[source.readInt()];
            source.readByteArray(bytes);
            try {
                String json = Compression.unzip(bytes);
                fundingSource = Compression.gson.fromJson(json, FundingSource.class);
            } catch (Exception e) {
                // Errors here are printed, leaving fundingSource null.
                e.printStackTrace();
            }
            long end = System.currentTimeMillis();
            return fundingSource;
        }

        public FundingSource[] newArray(int size) {
            return new FundingSource[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();
        try {
            byte[] bytes = Compression.zip(Compression.gson.toJson(this));
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
    }
}
