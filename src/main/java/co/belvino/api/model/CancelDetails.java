/*
 * Carries the object across a Parcel as length-prefixed, compressed Gson JSON. writeToParcel
 * serializes with the shared Compression.gson and zips the result. CREATOR reads the length, reads
 * that many bytes, then unzips and parses them into a new instance, returning null if either step
 * throws.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.IOException;

import app.util.zip.Compression;

public class CancelDetails implements Parcelable {

    @Override
    public final String toString() {
        // Constant text listing each field as null; no field of the instance is read.
        return "CancelDetails [cancelProcessorResponse=null, storeDeviceId=null"
                + ", developerMessage=null, originalTransactionAction=null"
                + ", originalTransactionStatus=null, originalTransactionId=null"
                + ", cancelTransactionId=null, businessId=null, storeId=null"
                + "]";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        final long t0 = System.currentTimeMillis();
        try {
            // If zipping throws IOException, only the stack trace is printed and dest receives
            // nothing for this object.
            final byte[] comppresed = Compression.zip(Compression.gson.toJson(this));
            dest.writeInt(comppresed.length);
            dest.writeByteArray(comppresed);
            final long t1 = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static final Parcelable.Creator<CancelDetails> CREATOR = new Parcelable.Creator<CancelDetails>() {
        public CancelDetails createFromParcel(Parcel source) {
            final long t0 = System.currentTimeMillis();
            final CancelDetails d;
            int length = source.readInt();
            byte[] buff = new byte[length];
            // readByteArray requires the buffer length to equal the stored array length, so the
            // length read above must come from the matching writeToParcel.
            source.readByteArray(buff);

            try {
                String json = Compression.unzip(buff);
                json.length(); // throws on a null result
                final Gson gson = Compression.gson;
                d = gson.fromJson(json, CancelDetails.class);
                final long t1 = System.currentTimeMillis();
                return d;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        public CancelDetails[] newArray(int size) {
            return new CancelDetails[size];
        }
    };

}
