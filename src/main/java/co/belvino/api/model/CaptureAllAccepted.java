/*
 * Sends a capture-all acceptance object through Android parcels in compressed JSON form. Writing
 * and reading follow one fixed sequence, a length int followed by the compressed bytes. Both sides
 * use the same JSON mapper from Compression, so parsing gives back the same class. toString
 * returns constant text.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class CaptureAllAccepted implements Parcelable {

  public static final Parcelable.Creator<CaptureAllAccepted> CREATOR =
      new Parcelable.Creator<CaptureAllAccepted>() {
        public CaptureAllAccepted createFromParcel(Parcel in) {
          long start = System.currentTimeMillis();
          int len = in.readInt();
          byte[] buf = new byte[len];
          in.readByteArray(buf);
          try {
            // unzip must undo the zip from writeToParcel; if the bytes are not valid compressed
            // JSON text, the catch below returns null.
            String strBuf = Compression.unzip(buf);
            CaptureAllAccepted obj = Compression.gson.fromJson(strBuf, CaptureAllAccepted.class);
            long end = System.currentTimeMillis();
            return obj;
          } catch (Exception e) {
            e.printStackTrace();
          }
          return null;
        }

        // Required by the Creator contract; the returned array holds only nulls.
        public CaptureAllAccepted[] newArray(int size) {
          return new CaptureAllAccepted[size];
        }
      };

  public CaptureAllAccepted() {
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
    return "CaptureAllAccepted [requestId="
        + "null"
        + ", authTransactionId="
        + "null"
        + "]";
  }

}
