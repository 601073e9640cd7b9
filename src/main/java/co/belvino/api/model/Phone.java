/*
 * Parcelable whose parcel form is a length-prefixed zipped JSON blob. writeToParcel serialises the
 * object with Compression.gson, zips it and writes the length and then the bytes; CREATOR reads
 * them back in that order, then unzips and parses.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

/**
 * Parceled as zipped Gson JSON, like Email.
 */
public class Phone implements Parcelable {

    @Override
    public String toString() {
        return "Phone [primary=null, status=null, type=null, id=null, phoneNumber=null]";
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<Phone> CREATOR = new Creator<Phone>() {

        public Phone createFromParcel(Parcel source) {
            Phone phone = null;
            // The length prefix sizes the buffer, because readByteArray needs an array exactly as
            // long as the stored one.
            byte[] bytes = new byte[source.readInt()];
            source.readByteArray(bytes);
            try {
                phone = Compression.gson.fromJson(Compression.unzip(bytes), Phone.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null when unzipping or parsing threw.
            return phone;
        }

        public Phone[] newArray(int size) {
            return new Phone[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        try {
            byte[] bytes = Compression.zip(Compression.gson.toJson(this));
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
