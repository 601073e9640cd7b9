/*
 * Lets AVSResult travel through an Android Parcel as compressed JSON. writeToParcel serializes the
 * object with the shared Gson instance, zips the text and writes the length and then the bytes.
 * CREATOR reads the length and the bytes, unzips them and parses them back. The two sides must
 * keep that order.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class AVSResult implements Parcelable {

    public static final Parcelable.Creator<AVSResult> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            System.currentTimeMillis();
            // The length written first sizes the buffer. readByteArray needs exactly that length
            // and sits outside the try, so a mismatch throws instead of returning null.
            byte[] bytes = new byte[parcel.readInt()];
            parcel.readByteArray(bytes);
            AVSResult createFromParcel;
            try {
                String model = Compression.unzip(bytes);
                model.length();
                createFromParcel = Compression.gson.fromJson(model, AVSResult.class);
                System.currentTimeMillis();
            } catch (Exception e) {
                // Any unzip or parse failure is printed and yields null.
                e.printStackTrace();
                createFromParcel = null;
            }
            return createFromParcel;
        }

        @Override
        public final Object[] newArray(int i) {
            return new AVSResult[i];
        }
    };
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "AVSResult [addressResult=null, postalCodeResult=null, stateResult=null, countryResult=null, phoneResult=null, cardHolderNameResult=null, cityResult=null, actualResult=null]";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        System.currentTimeMillis();
        try {
            byte[] zip = Compression.zip(Compression.gson.toJson((Object) this));
            parcel.writeInt(zip.length);
            parcel.writeByteArray(zip);
            System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
