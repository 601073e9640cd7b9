/*
 * ErrorInfo travels through a Parcel as zipped JSON. writeToParcel writes the zipped length and
 * bytes. CREATOR reads both in that order, unzips the text, and lets Compression.gson build a new
 * ErrorInfo from it.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class ErrorInfo implements Parcelable {

    @Override
    public String toString() {
        return "ErrorInfo [code=null, httpStatus=null, message=null, developerMessage=null, moreInfo=null, requestId=null]";
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<ErrorInfo> CREATOR = new Creator<ErrorInfo>() {

        public ErrorInfo createFromParcel(Parcel source) {
            long start = System.currentTimeMillis();
            ErrorInfo errorInfo = null;
            // A negative count from a corrupt parcel throws here, before the try block, so the
            // catch below does not handle it.
            byte[] bytes = new byte[source.readInt()];
            source.readByteArray(bytes);
            try {
                String json = Compression.unzip(bytes);
                errorInfo = Compression.gson.fromJson(json, ErrorInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            long end = System.currentTimeMillis();
            return errorInfo;
        }

        public ErrorInfo[] newArray(int size) {
            return new ErrorInfo[size];
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
        long start = System.currentTimeMillis();
        try {
            byte[] bytes = Compression.zip(Compression.gson.toJson(this));
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);
        } catch (IOException e) {
            // An IOException from zipping is printed, and the parcel gets none of this object's
            // data.
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
    }
}
