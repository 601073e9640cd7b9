/*
 * Parcels HookList as zipped JSON. The object goes through Compression.gson and Compression.zip,
 * and the byte length is written before the bytes. CREATOR reads the length and the bytes in that
 * order, then unzips and parses them.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class HookList implements Parcelable {

    @Override
    public String toString() {
        return "HookList [hooks=null, links=null]";
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<HookList> CREATOR = new Creator<HookList>() {

        public HookList createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();
            HookList hookList = null;
            // The int written first by writeToParcel gives the exact size readByteArray needs.
            byte[] bytes = new byte[source.readInt()];
            source.readByteArray(bytes);
            try {
                String json = Compression.unzip(bytes);
                hookList = Compression.gson.fromJson(json, HookList.class);
            } catch (Exception e) {
                // Errors are printed, and hookList is returned as null.
                e.printStackTrace();
            }
            long end = System.currentTimeMillis();
            return hookList;
        }

        public HookList[] newArray(int size) {
            return new HookList[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();
        try {
            byte[] bytes = Compression.zip(Compression.gson.toJson(this));
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
        } catch (IOException e) {
            // No data is written if zipping fails.
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
    }
}
