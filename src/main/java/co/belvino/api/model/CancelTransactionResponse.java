/*
 * Packs a cancel-transaction response for Android parcels by turning it into JSON, compressing
 * that text and writing the byte count ahead of the bytes. CREATOR reads the count, fills an array
 * of that size, then decompresses and parses it back. toString gives a constant text.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class CancelTransactionResponse implements Parcelable {

  public static final Parcelable.Creator<CancelTransactionResponse> CREATOR =
      new Parcelable.Creator<CancelTransactionResponse>() {
        public CancelTransactionResponse createFromParcel(Parcel in) {
          long start = System.currentTimeMillis();
          // The count read here must come from the writeInt in writeToParcel. A 300-byte blob
          // gives a len of 300 and a 300-byte buffer. A negative count makes the allocation throw
          // outside the try, so that error reaches the caller.
          int len = in.readInt();
          byte[] buf = new byte[len];
          in.readByteArray(buf);
          try {
            String strBuf = Compression.unzip(buf);
            CancelTransactionResponse obj = Compression.gson.fromJson(strBuf, CancelTransactionResponse.class);
            long end = System.currentTimeMillis();
            return obj;
          } catch (Exception e) {
            e.printStackTrace();
          }
          return null;
        }

        public CancelTransactionResponse[] newArray(int size) {
          return new CancelTransactionResponse[size];
        }
      };

  public CancelTransactionResponse() {
  }

  /**
   * Zero flags: the parcel holds only plain bytes and no file descriptors.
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
    return "CancelTransactionResponse [transactions="
        + "null"
        + "]";
  }

}
