/*
 * Encodes the object for a Parcel as its Gson JSON compressed by Compression.zip, written as a
 * length and then the bytes. CREATOR decodes it by the reverse steps. Because the reader allocates
 * from the leading length, the two sides must keep the same order.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.IOException;

import app.util.zip.Compression;

public class BusinessCredentials implements Parcelable {

    @Override
    public final String toString() {
        // Fixed text naming four fields, all shown as null; no field is read.
        return "BusinessCredentials [businessCredentials=null"
                + ", storeCredentials=null, storeDeviceCredentials="
                + "null, businessId=null]";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        final long t0 = System.currentTimeMillis();
        try {
            final byte[] comppresed = Compression.zip(Compression.gson.toJson(this));
            dest.writeInt(comppresed.length);
            dest.writeByteArray(comppresed);
            final long t1 = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static final Parcelable.Creator<BusinessCredentials> CREATOR = new Parcelable.Creator<BusinessCredentials>() {
        public BusinessCredentials createFromParcel(Parcel source) {
            final long t0 = System.currentTimeMillis();
            final BusinessCredentials d;
            int length = source.readInt();
            byte[] buff = new byte[length];
            source.readByteArray(buff);

            try {
                String json = Compression.unzip(buff);
                // The NullPointerException this line can throw is caught below, turning a null
                // unzip result into a null return.
                json.length(); // throws on a null result
                final Gson gson = Compression.gson;
                d = gson.fromJson(json, BusinessCredentials.class);
                final long t1 = System.currentTimeMillis();
                return d;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        // Required by Parcelable.Creator for building typed arrays; each slot starts null.
        public BusinessCredentials[] newArray(int size) {
            return new BusinessCredentials[size];
        }
    };

}
