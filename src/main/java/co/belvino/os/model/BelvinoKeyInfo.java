/*
 * Sends its instance through a Parcel as a zipped JSON record. writeToParcel turns the object into
 * JSON with the shared Gson in Compression, zips it, and writes a length followed by the bytes;
 * CREATOR reads the length, the bytes, unzips and parses. The JSON holds whatever instance fields
 * Gson serializes, and this class declares none. toString returns fixed text and reads no state.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.zip.Compression;

import java.io.IOException;

public class BelvinoKeyInfo implements Parcelable {
    public static final Creator<BelvinoKeyInfo> CREATOR = new Creator<BelvinoKeyInfo>() {
        public BelvinoKeyInfo createFromParcel(Parcel in) {
            try {
                long parcelSize = System.currentTimeMillis();
                // Sizes the array from the leading length so readByteArray, which checks that size
                // against the length stored with the bytes, fills it exactly. Any failure here, in
                // unzipping or in parsing lands in the catch and returns null instead of throwing.
                byte[] gzip = new byte[in.readInt()];
                in.readByteArray(gzip);
                String json = Compression.unzip(gzip);
                int len = json.length();
                BelvinoKeyInfo BelvinoKeyInfoResult = Compression.gson.fromJson(json, BelvinoKeyInfo.class);
                parcelSize = System.currentTimeMillis() - parcelSize;
                return BelvinoKeyInfoResult;
            } catch (Exception e) {
                return null;
            }
        }

        public BelvinoKeyInfo[] newArray(int size) {
            return new BelvinoKeyInfo[size];
        }
    };

    public BelvinoKeyInfo() {
    }


    @Override
    public String toString() {
        return "BelvinoKeyInfo{type=null, slotNumber=0, keyPresent=false, endOfLife=false, kekPresent=false, kekDisabled=false, rawData=0}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            long parcelSize = System.currentTimeMillis();
            String json = Compression.gson.toJson(this);
            byte[] gzip = Compression.zip(json);
            // The length prefix and bytes are written only after zipping succeeds. An IOException
            // is printed and leaves the parcel without any record for this object.
            dest.writeInt(gzip.length);
            dest.writeByteArray(gzip);
            parcelSize = System.currentTimeMillis() - parcelSize;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
