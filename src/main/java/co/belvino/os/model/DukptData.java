/*
 * Parcels DukptData as one block: an int length, then the bytes Compression.zip returns for its
 * Gson JSON. CREATOR reads the length, checks it against the unread data, and rebuilds the object
 * through Compression.unzip and Gson. Any exception from those last two steps is printed and null
 * is returned.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class DukptData implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long st = System.currentTimeMillis();
        try {
            String j = Compression.gson.toJson(this);
            byte[] s = Compression.zip(j);
            dest.writeInt(s.length);
            dest.writeByteArray(s);
            long et = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Creator<DukptData> CREATOR = new Creator<DukptData>() {
        public DukptData createFromParcel(Parcel source) {
            DukptData p = null;
            long st = System.currentTimeMillis();
            int size = source.readInt();
            // A negative length or one past dataAvail returns null before any buffer is allocated.
            if (size < 0 || size > source.dataAvail()) {
                return null;
            }
            byte[] bytes = new byte[size];
            source.readByteArray(bytes);
            try {
                String j = Compression.unzip(bytes);
                j.length();
                p = Compression.gson.fromJson(j, DukptData.class);
                long et = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return p;
        }

        public DukptData[] newArray(int size) {
            return new DukptData[size];
        }
    };

}
