/*
 * Round-trips a StoreDevice through an Android Parcel using the shared Compression helpers. Gson
 * JSON is zipped and written as a count plus bytes, and CREATOR reads the same two values and
 * parses them back; toString builds its text in three stages on one StringBuilder.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ToStringText;
import androidx.collection.QueryArgAndTextOutlines;

import java.io.IOException;

import app.util.zip.Compression;

public class StoreDevice implements Parcelable {

    /**
     * Allocation happens before the try, so the buffer size comes straight from the parcel. A
     * 2,048-byte payload allocates byte[2048], and readByteArray must find an array of exactly
     * that length.
     */
    public static final Creator<StoreDevice> CREATOR = new Creator<StoreDevice>() {
        @Override
        public StoreDevice createFromParcel(Parcel in) {
            long _start = System.currentTimeMillis();
            byte[] b = new byte[in.readInt()];
            in.readByteArray(b);
            try {
                String json = Compression.unzip(b);
                int _inSize = json.length();
                StoreDevice obj = Compression.gson.fromJson(json, StoreDevice.class);
                long _end = System.currentTimeMillis();
                return obj;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public StoreDevice[] newArray(int size) {
            return new StoreDevice[size];
        }
    };

    /**
     * The count and the bytes are written back to back so CREATOR can read them in the same order.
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
     * Opens the builder with ToStringText.startWithFourParts, adds four more pieces through
     * QueryArgAndTextOutlines.appendFour, then appends the closing literal; every step adds to the
     * same builder.
     */
    @Override
    public final String toString() {
        StringBuilder builder = ToStringText.startWithFourParts("MM/dd/yyyy hh:mm a", "StoreDevice [lastSeenAt=", "null", ", createdAt=", "null");
        QueryArgAndTextOutlines.appendFour(builder, ", updatedAt=", "null",
                ", kekDetails=null, _id=null, businessAgreements=null, processorData=null, publicKeyVerification=null, status=null, type=null, externalTerminalId=null, deviceId=null, serialNumber=null, name=null, publicKey=",
                "null");
        return builder.append(", catalogId=null, storeId=null]").toString();
    }
}
