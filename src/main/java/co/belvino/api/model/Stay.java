/*
 * Serializes a Stay to Parcel form through JSON and Compression, writing the packed byte count
 * ahead of the bytes. CREATOR reads in the same order and parses with the same Compression.gson,
 * and toString assembles its text from helper-built pieces.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ToStringText;

import java.io.IOException;

import app.util.zip.Compression;

public class Stay implements Parcelable{

    /**
     * Returns null instead of throwing when unzip or Gson parsing fails, so code unparceling a
     * Stay must tolerate a null entry.
     */
    public static final Creator<Stay> CREATOR = new Creator<Stay>() {
        @Override
        public Stay createFromParcel(Parcel in) {
            long _start = System.currentTimeMillis();
            byte[] b = new byte[in.readInt()];
            in.readByteArray(b);
            try {
                String json = Compression.unzip(b);
                int _inSize = json.length();
                Stay obj = Compression.gson.fromJson(json, Stay.class);
                long _end = System.currentTimeMillis();
                return obj;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        // Part of the Parcelable contract: returns an array of the requested size whose slots all
        // start null.
        @Override
        public Stay[] newArray(int size) {
            return new Stay[size];
        }
    };

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        long _start = System.currentTimeMillis();
        try {
            String json = Compression.gson.toJson(this);
            byte[] b = Compression.zip(json);
            dest.writeInt(b.length);
            dest.writeByteArray(b);
            long _end = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Hands a date pattern and the first four text pieces to ToStringText.startWithFourParts, then
     * appends the remaining literal to the returned StringBuilder and converts it.
     */
    @Override
    public final String toString() {
        return ToStringText.startWithFourParts("MM/dd/yyyy hh:mm a", "Stay [taxExempted=null, createdAt=", "null", ", updatedAt=", "null")
                .append(", context=null, discounts=null, fees=null, links=null, items=null, transactions=null, _id=null, customerUserId=null, amounts=null, statuses=null, stayType=null, orderNumber=null, notes=null, id=null, parentId=null]")
                .toString();
    }
}
