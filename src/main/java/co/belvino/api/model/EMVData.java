/*
 * Parcels EMVData by turning it into JSON through the Gson instance on Compression, zipping that
 * text, and writing the byte count ahead of the bytes. CREATOR reads the count, fills a buffer of
 * that size, and unzips and parses it back.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.ConcatAndSumHelpers;

import java.io.IOException;

import app.util.zip.Compression;

public class EMVData implements Parcelable {

    @Override
    public String toString() {
        return ConcatAndSumHelpers.concat("EMVData [emvTags=", "null", "]");
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<EMVData> CREATOR = new Creator<EMVData>() {

        public EMVData createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();
            EMVData emvData = null;
            byte[] bytes = new byte[source.readInt()];
            source.readByteArray(bytes);
            try {
                String json = Compression.unzip(bytes);
                emvData = Compression.gson.fromJson(json, EMVData.class);
            } catch (Exception e) {
                // Errors from unzipping or parsing are printed and leave emvData null.
                e.printStackTrace();
            }
            long end = System.currentTimeMillis();
            return emvData;
        }

        public EMVData[] newArray(int size) {
            return new EMVData[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();
        try {
            byte[] bytes = Compression.zip(Compression.gson.toJson(this));
            // createFromParcel reads this count first to size its buffer, so it must come before
            // the array.
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
    }
}
