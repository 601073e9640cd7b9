/*
 * Flattens the object to JSON with the shared Compression.gson, compresses that text with
 * Compression.zip and writes it to a Parcel as an int size followed by the byte array. CREATOR
 * reads the same two items in the same order, then unzips and parses them into a new instance.
 * Writer and reader must stay in step, since the reader sizes its buffer from the leading int.
 * toString returns fixed text and reads no state.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.IOException;

import app.util.zip.Compression;

public class BundledFeaturesContent implements Parcelable {

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        final long t0 = System.currentTimeMillis();
        try {
            // If Compression.zip throws IOException, the catch prints the trace and nothing is
            // written to dest for this object.
            final byte[] comppresed = Compression.zip(Compression.gson.toJson(this));
            dest.writeInt(comppresed.length);
            dest.writeByteArray(comppresed);
            final long t1 = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
    }
    
    public static final Parcelable.Creator<BundledFeaturesContent> CREATOR = new Parcelable.Creator<BundledFeaturesContent>() {
        public BundledFeaturesContent createFromParcel(Parcel source) {
            final long t0 = System.currentTimeMillis();
            final BundledFeaturesContent d;
            int length = source.readInt();
            byte[] buff = new byte[length];
            source.readByteArray(buff);

            try {
                String json = Compression.unzip(buff);
                json.length(); // throws on a null result
                final Gson gson = Compression.gson;
                d = gson.fromJson(json, BundledFeaturesContent.class);
                final long t1 = System.currentTimeMillis();
                return d;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        public BundledFeaturesContent[] newArray(int size) {
            return new BundledFeaturesContent[size];
        }
    };

    @Override
    public final String toString() {
        return "BundledFeaturesContent [business=null, appStore=null, description=null, downgradeReasons=null]";
    }
}
