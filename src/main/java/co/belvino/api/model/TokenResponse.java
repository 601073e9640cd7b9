/*
 * Serializes a TokenResponse to JSON with Compression.gson, zips the string and writes it to a
 * Parcel. CREATOR unzips and parses the same bytes into a fresh instance. The reader depends on
 * the int count coming before the array, so the two methods must keep that order in step.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.compose.b_2;

import java.io.IOException;

import app.util.zip.Compression;

public class TokenResponse implements Parcelable {

    public TokenResponse() {
    }

    @Override
    public final String toString() {
        // All values in the assembled text are the literal null, whatever the instance holds.
        return b_2.concat("TokenResponse [expiresIn=null, accessToken=", "null", ", refreshToken=", "null",
                ", scope=null, tokenType=null]");
    }

    public static final Creator<TokenResponse> CREATOR = new Creator<TokenResponse>() {
        public TokenResponse createFromParcel(final Parcel in) {
            long start = System.currentTimeMillis(), stop;
            // The count sizes the buffer, and Parcel.readByteArray then throws if the length it
            // stored for the array differs from src.length.
            final byte src[] = new byte[in.readInt()];
            in.readByteArray(src);
            TokenResponse model = null;
            try {

                String jsonString = Compression.unzip(src);
                int l = jsonString.length();

                model = Compression.gson.fromJson(jsonString, TokenResponse.class);
                stop = System.currentTimeMillis();
            } catch (Exception ex) {
                // On an unzip or Gson failure the stack trace is printed and the caller receives
                // null.
                ex.printStackTrace();
            }
            return model;
        }

        public TokenResponse[] newArray(final int size) {
            return new TokenResponse[size];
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
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
            stop = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
