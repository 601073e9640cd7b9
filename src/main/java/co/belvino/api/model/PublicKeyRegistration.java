/*
 * Writes a PublicKeyRegistration into an Android Parcel as zipped JSON and reads it back via
 * CREATOR. The parcel layout is an int holding the compressed size, followed by the compressed
 * bytes. Both are produced and consumed with the shared Compression.gson instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class PublicKeyRegistration implements Parcelable {

    @Override
    public final String toString() {
        return "PublicKeyRegistration [verificationData=null, publicKey=null, serialNumber=null]";
    }

    /**
     * Returns 0: no special objects such as file descriptors are declared.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        long t = System.currentTimeMillis();

        try {
            String json = Compression.gson.toJson(this);
            byte[] bytes = Compression.zip(json);
            // Must precede writeByteArray, since createFromParcel reads the count first to
            // allocate its buffer.
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);

            t = System.currentTimeMillis() - t;

        } catch (IOException e) {
            // Only an IOException is handled; the trace is printed and the parcel receives nothing
            // for this object.
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<PublicKeyRegistration> CREATOR =
            new Parcelable.Creator<PublicKeyRegistration>() {
                @Override
                public final PublicKeyRegistration createFromParcel(Parcel source) {
                    long t = System.currentTimeMillis();
                    byte[] bytes = new byte[source.readInt()];
                    source.readByteArray(bytes);
                    PublicKeyRegistration object = null;

                    try {
                        String json = Compression.unzip(bytes);
                        int length = json.length();

                        object = Compression.gson.fromJson(json, PublicKeyRegistration.class);
                        t = System.currentTimeMillis() - t;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Null when unzip or Gson threw; otherwise the newly parsed instance.
                    return object;
                }

                @Override
                public final PublicKeyRegistration[] newArray(int i) {
                    return new PublicKeyRegistration[i];
                }
            };
}
