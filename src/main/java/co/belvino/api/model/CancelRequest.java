/*
 * Lets a cancel request object cross Android parcel boundaries as one compressed JSON blob.
 * writeToParcel serializes the object with the shared mapper in Compression, compresses the text,
 * and writes the length and then the bytes. CREATOR reverses those steps in the same order.
 * toString returns a fixed label text.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class CancelRequest implements Parcelable {

  /**
   * Android locates the unparceling factory through a static field with exactly this name, so
   * renaming it breaks reading.
   */
  public static final Parcelable.Creator<CancelRequest> CREATOR =
      new Parcelable.Creator<CancelRequest>() {
        @Override
        public CancelRequest createFromParcel(Parcel in) {
          long start = System.currentTimeMillis();
          int len = in.readInt();
          byte[] buf = new byte[len];
          in.readByteArray(buf);
          try {
            String strBuf = Compression.unzip(buf);
            CancelRequest obj = Compression.gson.fromJson(strBuf, CancelRequest.class);
            long end = System.currentTimeMillis();
            return obj;
          } catch (Exception e) {
            // Failures in unzip or fromJson end here: the stack trace is printed and null is
            // returned instead of an object.
            e.printStackTrace();
          }
          return null;
        }

        @Override
        public CancelRequest[] newArray(int size) {
          return new CancelRequest[size];
        }
      };

  public CancelRequest() {
  }

  @Override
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
    return "CancelRequest [cancelReason="
        + "null"
        + ", emvData="
        + "null"
        + "]";
  }


}
