/*
 * Carries an UpdateStoreDeviceRequest between components by writing it to a Parcel as JSON from
 * Compression.gson, zipped and preceded by its byte count. CREATOR reverses those steps to rebuild
 * a new instance. writeToParcel and createFromParcel must stay in step on the count-then-bytes
 * layout.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class UpdateStoreDeviceRequest implements Parcelable {

    public UpdateStoreDeviceRequest() {
    }

    @Override
    public final String toString() {
        // Each field in this text is the literal null, whatever the instance holds.
        return "UpdateStoreDeviceRequest [nullSerialNumberAndDeviceId=null, nullName=null, nullCatalogId=null, acquirer=null, storeDevice=null, externalStoreId=null]";
    }

    public static final Creator<UpdateStoreDeviceRequest> CREATOR = new Creator<UpdateStoreDeviceRequest>() {
        public UpdateStoreDeviceRequest createFromParcel(final Parcel in) {
            long start = System.currentTimeMillis(), stop;
            // The count sizes the buffer, and Parcel.readByteArray throws if the array was stored
            // with a different length.
            final byte src[] = new byte[in.readInt()];
            in.readByteArray(src);
            UpdateStoreDeviceRequest model = null;
            try {

                String jsonString = Compression.unzip(src);
                int l = jsonString.length();

                model = Compression.gson.fromJson(jsonString, UpdateStoreDeviceRequest.class);
                stop = System.currentTimeMillis();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return model;
        }

        public UpdateStoreDeviceRequest[] newArray(final int size) {
            // The returned array holds only nulls.
            return new UpdateStoreDeviceRequest[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    // Written as compressed JSON, prefixed by its byte length.
    @Override
    public final void writeToParcel(Parcel dest, int arg1) {
        long start = System.currentTimeMillis(), stop;
        final String jsonString = Compression.gson.toJson(this);
        byte[] bytes;
        try {
            bytes = Compression.zip(jsonString);
            // Only IOException is caught, and when it occurs nothing is written.
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
            stop = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
