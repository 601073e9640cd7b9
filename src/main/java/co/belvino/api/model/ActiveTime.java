/*
 * Serializes ActiveTime for Parcel transport by zipping its Gson JSON and writing the length, then
 * the bytes. Unparceling reverses these steps, and any decoding error yields a null object.
 * toString passes only literals to ToStringText.startWithFourParts and appends a literal tail, so
 * its output never depends on the instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ToStringText;

import java.io.IOException;

import app.util.zip.Compression;

public class ActiveTime implements Parcelable {

    /**
     * Parcelable factory that the platform locates by the public static name CREATOR.
     */
    public static final Parcelable.Creator<ActiveTime> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            System.currentTimeMillis();
            byte[] bytes = new byte[parcel.readInt()];
            parcel.readByteArray(bytes);
            ActiveTime createFromParcel;
            try {
                String model = Compression.unzip(bytes);
                model.length();
                createFromParcel = Compression.gson.fromJson(model, ActiveTime.class);
                System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
                createFromParcel = null;
            }
            return createFromParcel;
        }

        @Override
        public final Object[] newArray(int i) {
            return new ActiveTime[i];
        }
    };
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = ToStringText.startWithFourParts("MM/dd/yyyy hh:mm a", "ActiveTime [repeat=null, startAt=", "null", ", endAt=", "null");
        sb.append(", startHour=null, endHour=null, repeatType=null, every=null]");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        System.currentTimeMillis();
        try {
            byte[] zip = Compression.zip(Compression.gson.toJson((Object) this));
            parcel.writeInt(zip.length);
            // The byte array follows its int length, which createFromParcel reads first to
            // allocate its buffer.
            parcel.writeByteArray(zip);
            System.currentTimeMillis();
        } catch (IOException e) {
            // Only IOException is caught. When it occurs, nothing for this object reaches the
            // parcel, while other exceptions propagate to the caller.
            e.printStackTrace();
        }
    }
}
