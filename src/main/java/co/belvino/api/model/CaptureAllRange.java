/*
 * Parcels a capture-all range object by way of compressed JSON. The writer emits the compressed
 * length and then the bytes. The reader takes them in the same order, decompresses them to text,
 * and parses that text into a new instance with the same mapper. toString returns a constant
 * listing.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class CaptureAllRange implements Parcelable {

  public static final Parcelable.Creator<CaptureAllRange> CREATOR =
      new Parcelable.Creator<CaptureAllRange>() {
        public CaptureAllRange createFromParcel(Parcel in) {
          long start = System.currentTimeMillis();
          // Reading order mirrors writeToParcel: the int first, then the array; swapping either
          // side misaligns the parcel.
          int len = in.readInt();
          byte[] buf = new byte[len];
          in.readByteArray(buf);
          try {
            String strBuf = Compression.unzip(buf);
            CaptureAllRange obj = Compression.gson.fromJson(strBuf, CaptureAllRange.class);
            long end = System.currentTimeMillis();
            return obj;
          } catch (Exception e) {
            e.printStackTrace();
          }
          // Reached only after the catch, so a corrupt or undecodable blob produces null rather
          // than a partial object.
          return null;
        }

        public CaptureAllRange[] newArray(int size) {
          return new CaptureAllRange[size];
        }
      };

  public CaptureAllRange() {
  }

  /**
   * Returns no special content flags.
   */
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
    return "CaptureAllRange [type="
        + "null"
        + ", startTimeSec="
        + "null"
        + ", endTimeSec="
        + "null"
        + ", firstTransactionId="
        + "null"
        + ", lastTransactionId="
        + "null"
        + "]";
  }

}
