/*
 * FeatureMatrix is parcelled by converting it to JSON with Compression.gson, zipping the text, and
 * writing the zipped length before the zipped bytes. CREATOR reads those two values in the same
 * order, then unzips and parses them into a new object.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class FeatureMatrix implements Parcelable {

    @Override
    public String toString() {
        return "FeatureMatrix [enabled=null, processorFeature=null]";
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<FeatureMatrix> CREATOR = new Creator<FeatureMatrix>() {

        public FeatureMatrix createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();
            FeatureMatrix featureMatrix = null;
            // Reading the int first lets the buffer be sized exactly before the array is read.
            byte[] bytes = new byte[source.readInt()];
            source.readByteArray(bytes);
            try {
                String json = Compression.unzip(bytes);
                featureMatrix = Compression.gson.fromJson(json, FeatureMatrix.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long end = System.currentTimeMillis();
            // This stays null if unzipping or parsing threw.
            return featureMatrix;
        }

        public FeatureMatrix[] newArray(int size) {
            return new FeatureMatrix[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();
        try {
            byte[] bytes = Compression.zip(Compression.gson.toJson(this));
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
        } catch (IOException e) {
            // Nothing is written when zipping throws.
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
    }
}
