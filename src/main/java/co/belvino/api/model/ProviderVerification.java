/*
 * Moves a ProviderVerification through an Android Parcel in compressed JSON form. The write path
 * and CREATOR share Compression.gson and a length-then-bytes layout. The read path returns null
 * instead of throwing when decoding fails.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class ProviderVerification implements Parcelable {

    /**
     * Output never changes between instances; every listed field is shown as null.
     */
    @Override
    public final String toString() {
        return "ProviderVerification [signature=null, publicKeyHash=null]";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        long t = System.currentTimeMillis();

        try {
            // What is stored depends on Gson's view of the object's fields, not on the toString
            // text.
            String json = Compression.gson.toJson(this);
            byte[] bytes = Compression.zip(json);
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);

            t = System.currentTimeMillis() - t;

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<ProviderVerification> CREATOR =
            new Parcelable.Creator<ProviderVerification>() {
                @Override
                public final ProviderVerification createFromParcel(Parcel source) {
                    long t = System.currentTimeMillis();
                    // The value sizes the buffer; a count of 300 allocates 300 bytes for
                    // readByteArray to fill.
                    byte[] bytes = new byte[source.readInt()];
                    source.readByteArray(bytes);
                    ProviderVerification object = null;

                    try {
                        String json = Compression.unzip(bytes);
                        int length = json.length();

                        object = Compression.gson.fromJson(json, ProviderVerification.class);
                        t = System.currentTimeMillis() - t;

                    } catch (Exception e) {
                        // Exceptions from unzip and from Gson are both caught, so a bad payload
                        // yields null.
                        e.printStackTrace();
                    }

                    return object;
                }

                @Override
                public final ProviderVerification[] newArray(int i) {
                    return new ProviderVerification[i];
                }
            };
}
