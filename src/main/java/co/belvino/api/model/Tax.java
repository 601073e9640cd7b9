/*
 * Lets a Tax object pass through an Android Parcel. writeToParcel serializes it to JSON,
 * compresses it with Compression.zip and writes the count and then the bytes, while CREATOR reads
 * both, unzips and parses with the same Compression.gson.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ToStringText;

import java.io.IOException;

import app.util.zip.Compression;

public class Tax implements Parcelable {

    /**
     * Anything thrown by unzip or fromJson is printed and becomes a null Tax, so callers reading
     * Tax values from a Parcel need a null check.
     */
    public static final Creator<Tax> CREATOR = new Creator<Tax>() {
        @Override
        public Tax createFromParcel(Parcel in) {
            long _start = System.currentTimeMillis();
            byte[] b = new byte[in.readInt()];
            in.readByteArray(b);
            try {
                String json = Compression.unzip(b);
                int _inSize = json.length();
                Tax obj = Compression.gson.fromJson(json, Tax.class);
                long _end = System.currentTimeMillis();
                return obj;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public Tax[] newArray(int size) {
            return new Tax[size];
        }
    };

    /**
     * Writes nothing when Compression.zip throws IOException, since both writes come after it.
     */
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
     * Starts from ToStringText.startWithFourParts with a date pattern and four pieces, then
     * appends the final literal.
     */
    @Override
    public final String toString() {
        return ToStringText.startWithFourParts("MM/dd/yyyy hh:mm a", "Tax [includeInItemPrice=null, createdAt=", "null", ", updatedAt=", "null")
                .append(", rate=null, amount=null, id=null, name=null, description=null, type=null, businessId=null]")
                .toString();
    }
}
