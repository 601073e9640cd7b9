/*
 * Moves Email across a Parcel in compressed JSON form. writeToParcel converts it with
 * Compression.gson, zips the string, and writes its byte length before the bytes. CREATOR reverses
 * that sequence to rebuild a new Email.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ToStringText;
import androidx.collection.j;

import java.io.IOException;

import app.util.zip.Compression;

public class Email implements Parcelable {

    @Override
    public String toString() {
        return j.appendThreeToString(ToStringText.startWithFourParts("MM/dd/yyyy hh:mm a", "Email [primary=null, createdAt=", "null", ", updatedAt=", "null"),
                ", status=null, type=null, id=null, emailAddress=", "null", "]");
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<Email> CREATOR = new Creator<Email>() {

        public Email createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();
            Email email = null;
            // The length read here must come first, because the buffer has to match the size that
            // writeByteArray stored after it.
            byte[] bytes = new byte[source.readInt()];
            source.readByteArray(bytes);
            try {
                String json = Compression.unzip(bytes);
                email = Compression.gson.fromJson(json, Email.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long end = System.currentTimeMillis();
            // Null here means unzipping or JSON parsing threw; the exception has already been
            // printed.
            return email;
        }

        public Email[] newArray(int size) {
            return new Email[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();
        try {
            byte[] bytes = Compression.zip(Compression.gson.toJson(this));
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
        } catch (IOException e) {
            // If zipping fails, nothing is written for this object.
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
    }
}
