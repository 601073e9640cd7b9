/*
 * Moves a TokenInfo through a Parcel as JSON from Compression.gson, zipped by Compression.zip, and
 * rebuilds it in CREATOR by unzipping and parsing. Both sides share one layout, an int byte count
 * and then the array, so writeToParcel and createFromParcel must change together.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class TokenInfo implements Parcelable {

    public TokenInfo() {
    }

    @Override
    public final String toString() {
        return "TokenInfo [authorized=null, jwtClaims=null, forBusinessId=null]";
    }

    public static final Creator<TokenInfo> CREATOR = new Creator<TokenInfo>() {
        public TokenInfo createFromParcel(final Parcel in) {
            long start = System.currentTimeMillis(), stop;
            // A negative count throws here, outside the try block, so it reaches the caller rather
            // than returning null.
            final byte src[] = new byte[in.readInt()];
            in.readByteArray(src);
            TokenInfo model = null;
            try {

                String jsonString = Compression.unzip(src);
                int l = jsonString.length();

                model = Compression.gson.fromJson(jsonString, TokenInfo.class);
                stop = System.currentTimeMillis();
            } catch (Exception ex) {
                // Any failure while unzipping or parsing lands here: the trace is printed and null
                // is returned.
                ex.printStackTrace();
            }
            return model;
        }

        public TokenInfo[] newArray(final int size) {
            return new TokenInfo[size];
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
            // Only IOException is caught, and when zip throws it, neither the count nor the bytes
            // reach dest.
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
            stop = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
