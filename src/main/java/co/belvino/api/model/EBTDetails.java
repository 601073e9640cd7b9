/*
 * Lets EBTDetails cross an Android Parcel as compressed JSON. writeToParcel serializes the object
 * with Compression.gson, zips the text, and writes a length followed by the bytes. CREATOR reads
 * them back in that same order, then unzips and parses them.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class EBTDetails implements Parcelable {

    @Override
    public String toString() {
        return "EBTDetails [type=null, electronicVoucherSerialNumber=null, electronicVoucherApprovalCode=null]";
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<EBTDetails> CREATOR = new Creator<EBTDetails>() {

        public EBTDetails createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();
            EBTDetails ebtDetails = null;
            // The leading int sizes the buffer. readByteArray then expects an array of exactly the
            // length that writeByteArray recorded, so both sides must keep this order.
            byte[] bytes = new byte[source.readInt()];
            source.readByteArray(bytes);
            try {
                String json = Compression.unzip(bytes);
                ebtDetails = Compression.gson.fromJson(json, EBTDetails.class);
            } catch (Exception e) {
                // An unzip or JSON failure is only printed, and null is returned.
                e.printStackTrace();
            }
            long end = System.currentTimeMillis();
            return ebtDetails;
        }

        public EBTDetails[] newArray(int size) {
            return new EBTDetails[size];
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
