/*
 * Lets a CardBinRange object travel through Android parcels in compressed JSON form. The writer
 * produces JSON, compresses it and writes the byte count ahead of the bytes. The reader consumes
 * both in the same order before decompressing and parsing. Failures are printed, giving null on
 * read and no output on write. toString returns a constant text.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.text.SimpleDateFormat;

import app.util.zip.Compression;

public class CardBinRange implements Parcelable {

  /**
   * Android looks up this exact static field name to unparcel the class.
   */
  public static final Parcelable.Creator<CardBinRange> CREATOR =
      new Parcelable.Creator<CardBinRange>() {
        public CardBinRange createFromParcel(Parcel in) {
          long start = System.currentTimeMillis();
          int len = in.readInt();
          byte[] buf = new byte[len];
          in.readByteArray(buf);
          try {
            String strBuf = Compression.unzip(buf);
            CardBinRange obj = Compression.gson.fromJson(strBuf, CardBinRange.class);
            long end = System.currentTimeMillis();
            return obj;
          } catch (Exception e) {
            e.printStackTrace();
          }
          return null;
        }

        // Creator contract; returns an array of nulls.
        public CardBinRange[] newArray(int size) {
          return new CardBinRange[size];
        }
      };

  public CardBinRange() {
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
      // If zip raises IOException, the two writes below are skipped.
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
    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
    return "CardBinRange [createdAt="
        + "null"
        + ", priority="
        + "null"
        + ", minBin="
        + "null"
        + ", maxBin="
        + "null"
        + ", id="
        + "null"
        + ", cardBrandId="
        + "null"
        + ", cardProductId="
        + "null"
        + "]";
  }

}
