/*
 * Packs a Fee into a Parcel as zipped JSON built with Compression.gson, preceded by its byte
 * length. CREATOR unpacks it by reading the length, reading the bytes, unzipping them, and parsing
 * the result.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class Fee implements Parcelable {

    @Override
    public String toString() {
        return "Fee [appliedBeforeTax=null, percentage=null, id=null, amount=null, idStr=null, name=null]";
    }

    public int describeContents() {
        // Zero, since only an int and bytes are written.
        return 0;
    }

    public static final Creator<Fee> CREATOR = new Creator<Fee>() {

        public Fee createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();
            Fee fee = null;
            // These two reads mirror the writeInt and writeByteArray calls in writeToParcel;
            // changing the order on one side breaks the other.
            byte[] bytes = new byte[source.readInt()];
            source.readByteArray(bytes);
            try {
                String json = Compression.unzip(bytes);
                fee = Compression.gson.fromJson(json, Fee.class);
            } catch (Exception e) {
                // Any unzip or parse error is printed, and null is returned.
                e.printStackTrace();
            }
            long end = System.currentTimeMillis();
            return fee;
        }

        public Fee[] newArray(int size) {
            return new Fee[size];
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
