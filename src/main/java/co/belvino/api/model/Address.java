/*
 * Sends Address through a Parcel as compressed JSON. writeToParcel serializes the object with
 * Compression.gson, zips it and writes the size followed by the bytes. The CREATOR reads the same
 * two items, unzips and parses them back, and returns null on any decoding exception. toString
 * returns fixed text that reports countryCode as USA and every other field as null.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.text.SimpleDateFormat;

import app.util.zip.Compression;

public class Address implements Parcelable {
    /**
     * Unparceling entry point that Android reads through the public static CREATOR field. It
     * returns null rather than throwing when the payload cannot be decoded.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            System.currentTimeMillis();
            byte[] bytes = new byte[parcel.readInt()];
            parcel.readByteArray(bytes);
            Address createFromParcel;
            try {
                String model = Compression.unzip(bytes);
                model.length();
                createFromParcel = Compression.gson.fromJson(model, Address.class);
                System.currentTimeMillis();
            } catch (Exception e) {
                // Unzip or parse failures are printed and mapped to null.
                e.printStackTrace();
                createFromParcel = null;
            }
            return createFromParcel;
        }

        @Override
        public final Object[] newArray(int i) {
            return new Address[i];
        }
    };


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        StringBuilder sb = new StringBuilder("Address [status=null, type=null, primary=null, createdAt=null");
        sb.append(", updatedAt=null");
        sb.append(", id=null, line1=null, line2=null, city=null, territory=null, postalCode=null, postalCodeExtension=null, countryCode=");
        sb.append("USA");
        sb.append(", territoryType=null]");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        System.currentTimeMillis();
        try {
            // Serialize first, then compress, mirroring the unzip-then-parse order on the reading
            // side.
            byte[] zip = Compression.zip(Compression.gson.toJson((Object) this));
            parcel.writeInt(zip.length);
            parcel.writeByteArray(zip);
            System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
