/*
 * Moves a CardDetokenizeResponse through Android parcels as one compressed JSON block. The writer
 * stores the compressed length and bytes. CREATOR reads them back in that order, then decompresses
 * and parses them with the shared mapper. Failures are printed, so a failed read returns null.
 * toString returns a constant text.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class CardDetokenizeResponse implements Parcelable {

  public static final Parcelable.Creator<CardDetokenizeResponse> CREATOR =
      new Parcelable.Creator<CardDetokenizeResponse>() {
        public CardDetokenizeResponse createFromParcel(Parcel in) {
          long start = System.currentTimeMillis();
          // A negative stored length throws at allocation, outside the try, so it reaches the
          // caller.
          int len = in.readInt();
          byte[] buf = new byte[len];
          in.readByteArray(buf);
          try {
            String strBuf = Compression.unzip(buf);
            CardDetokenizeResponse obj =
                Compression.gson.fromJson(strBuf, CardDetokenizeResponse.class);
            long end = System.currentTimeMillis();
            return obj;
          } catch (Exception e) {
            e.printStackTrace();
          }
          return null;
        }

        public CardDetokenizeResponse[] newArray(int size) {
          return new CardDetokenizeResponse[size];
        }
      };

  public CardDetokenizeResponse() {
  }

  public final int describeContents() {
    // No file descriptors are part of the parcel contents.
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    long start = System.currentTimeMillis();
    try {
      // The parcel carries the compressed JSON form, prefixed by its length.
      String strBuf = Compression.gson.toJson(this);
      // If zip throws IOException, dest gets neither the length nor the bytes.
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
    return "CardDetokenizeResponse [card=" + "null" + "]";
  }

}
