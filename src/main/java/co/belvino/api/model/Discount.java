/*
 * Carries Discount through Android parcels as compressed Gson JSON, writing the compressed size
 * and then the bytes. CREATOR reverses this: read size, read bytes, Compression.unzip to text,
 * Compression.gson.fromJson to an object, with null returned on any unzip or parse error.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class Discount implements Parcelable {

    @Override
    public final String toString() {
        // Returns the same literal for every Discount.
        return "Discount [appliedBeforeTax=null, percentage=null, amount=null, processorResponse=null, customName=null, id=null, provider=null, processor=null]";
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
            // For a 200-byte buffer this writes 200, and createFromParcel allocates a 200-byte
            // array from it.
            parcel.writeInt(buffer.length);
            parcel.writeByteArray(buffer);
            long t2 = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Creator<Discount> CREATOR = new Creator<Discount>() {
        @Override
        public Discount createFromParcel(Parcel parcel) {
            long t1 = System.currentTimeMillis();
            int len = parcel.readInt();
            byte[] compressed = new byte[len];
            // Outside the try, so a length mismatch makes Parcel.readByteArray throw instead of
            // returning null.
            parcel.readByteArray(compressed);
            try {
                String json = Compression.unzip(compressed);
                json.length();
                Discount o = Compression.gson.fromJson(json, Discount.class);
                long t2 = System.currentTimeMillis();
                return o;
            } catch (Exception e) {
                // Printed only; the caller must cope with a null Discount.
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public Discount[] newArray(int size) {
            return new Discount[size];
        }
    };
}
