/*
 * Wraps a capture request for transfer through Android parcels as a length-prefixed block of
 * compressed JSON. Serialization and parsing both go through Compression's shared mapper, and the
 * reader follows the writer's order exactly. toString returns fixed text.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class CaptureRequest implements Parcelable {

  /**
   * Android looks up this static field by name when recreating the object from a parcel.
   */
  public static final Parcelable.Creator<CaptureRequest> CREATOR =
      new Parcelable.Creator<CaptureRequest>() {
        public CaptureRequest createFromParcel(Parcel in) {
          long start = System.currentTimeMillis();
          int len = in.readInt();
          byte[] buf = new byte[len];
          in.readByteArray(buf);
          try {
            // Decompresses the bytes written by zip back to the JSON text; mismatched or corrupt
            // data throws into the catch below.
            String strBuf = Compression.unzip(buf);
            CaptureRequest obj = Compression.gson.fromJson(strBuf, CaptureRequest.class);
            long end = System.currentTimeMillis();
            return obj;
          } catch (Exception e) {
            e.printStackTrace();
          }
          return null;
        }

        public CaptureRequest[] newArray(int size) {
          return new CaptureRequest[size];
        }
      };

  public CaptureRequest() {
  }

  public final int describeContents() {
    // No file descriptors or other special objects travel in this parcel.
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
    return "CaptureRequest [adjustTransaction="
        + "null"
        + ", captureOfflineAuth="
        + "null"
        + ", requestId="
        + "null"
        + ", authTransactionId="
        + "null"
        + "]";
  }

}
