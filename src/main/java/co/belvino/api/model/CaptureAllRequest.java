/*
 * Moves a capture-all request through Android parcels in one compressed JSON block. writeToParcel
 * builds JSON from the object, compresses it and writes a length-prefixed byte array. CREATOR
 * reads that array back in the same order, unzips it and parses it into a fresh instance. Failures
 * in compression or parsing print a stack trace instead of propagating. toString returns fixed
 * text.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class CaptureAllRequest implements Parcelable {

  /**
   * Android reflects on a static field with this exact name to unparcel the class.
   */
  public static final Parcelable.Creator<CaptureAllRequest> CREATOR =
      new Parcelable.Creator<CaptureAllRequest>() {
        public CaptureAllRequest createFromParcel(Parcel in) {
          long start = System.currentTimeMillis();
          int len = in.readInt();
          // Exactly len bytes are allocated; if the parcel held 64 compressed bytes, len is 64 and
          // the array is filled in full.
          byte[] buf = new byte[len];
          in.readByteArray(buf);
          try {
            String strBuf = Compression.unzip(buf);
            CaptureAllRequest obj = Compression.gson.fromJson(strBuf, CaptureAllRequest.class);
            long end = System.currentTimeMillis();
            return obj;
          } catch (Exception e) {
            e.printStackTrace();
          }
          return null;
        }

        public CaptureAllRequest[] newArray(int size) {
          return new CaptureAllRequest[size];
        }
      };

  public CaptureAllRequest() {
  }

  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    long start = System.currentTimeMillis();
    try {
      // The parcel carries the compressed JSON form, prefixed by its length.
      String strBuf = Compression.gson.toJson(this);
      byte[] buf = Compression.zip(strBuf);
      dest.writeInt(buf.length);
      dest.writeByteArray(buf);
      long end = System.currentTimeMillis();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  public final String toString() {
    return "CaptureAllRequest [includeExcludeList="
        + "null"
        + ", range="
        + "null"
        + ", captureList="
        + "null"
        + ", employeeUserId="
        + "null"
        + ", settlementRequest="
        + "null"
        + ", storeDeviceId="
        + "null"
        + ", tid="
        + "null"
        + ", storeId="
        + "null"
        + "]";
  }

}
