/*
 * Wraps DeliveryList as a Parcelable whose only payload is compressed Gson JSON preceded by its
 * byte count. Writing and reading share Compression.gson and the zip/unzip pair, so both sides
 * must keep the same order: length, then bytes.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class DeliveryList implements Parcelable {

    @Override
    public final String toString() {
        // Fixed text, independent of instance state.
        return "DeliveryList [deliveries=null, links=null]";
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
            parcel.writeInt(buffer.length);
            parcel.writeByteArray(buffer);
            long t2 = System.currentTimeMillis();
        } catch (IOException e) {
            // The IOException is printed and swallowed, leaving the parcel without this object's
            // data.
            e.printStackTrace();
        }
    }

    public static final Creator<DeliveryList> CREATOR = new Creator<DeliveryList>() {
        @Override
        public DeliveryList createFromParcel(Parcel parcel) {
            long t1 = System.currentTimeMillis();
            // Reads the length written first by writeToParcel.
            int len = parcel.readInt();
            byte[] compressed = new byte[len];
            parcel.readByteArray(compressed);
            try {
                String json = Compression.unzip(compressed);
                json.length();
                DeliveryList o = Compression.gson.fromJson(json, DeliveryList.class);
                long t2 = System.currentTimeMillis();
                return o;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public DeliveryList[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for Parcel to fill.
            return new DeliveryList[size];
        }
    };

}
