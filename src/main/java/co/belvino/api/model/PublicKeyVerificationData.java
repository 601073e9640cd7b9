/*
 * Transfers a PublicKeyVerificationData through an Android Parcel as compressed JSON.
 * writeToParcel produces JSON with Compression.gson, compresses it and writes the size, then the
 * bytes. CREATOR reverses this in the same order with the same Gson instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class PublicKeyVerificationData implements Parcelable {

    /**
     * Fixed text listing two field names as null; instance values are not read.
     */
    @Override
    public final String toString() {
        return "PublicKeyVerificationData [keySerialNumber=null, mac=null]";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        long t = System.currentTimeMillis();

        try {
            String json = Compression.gson.toJson(this);
            // Compression.zip receives the whole JSON string and returns the bytes that become the
            // parcel payload.
            byte[] bytes = Compression.zip(json);
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);

            t = System.currentTimeMillis() - t;

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<PublicKeyVerificationData> CREATOR =
            new Parcelable.Creator<PublicKeyVerificationData>() {
                @Override
                public final PublicKeyVerificationData createFromParcel(Parcel source) {
                    long t = System.currentTimeMillis();
                    // Reads the compressed size; for example, 48 means a 48-byte buffer that
                    // readByteArray must fill exactly, or it throws.
                    byte[] bytes = new byte[source.readInt()];
                    source.readByteArray(bytes);
                    PublicKeyVerificationData object = null;

                    try {
                        String json = Compression.unzip(bytes);
                        int length = json.length();

                        object = Compression.gson.fromJson(json, PublicKeyVerificationData.class);
                        t = System.currentTimeMillis() - t;

                    } catch (Exception e) {
                        // Swallows the failure after printing it, so the caller receives null
                        // rather than an exception.
                        e.printStackTrace();
                    }

                    return object;
                }

                @Override
                public final PublicKeyVerificationData[] newArray(int i) {
                    return new PublicKeyVerificationData[i];
                }
            };
}
