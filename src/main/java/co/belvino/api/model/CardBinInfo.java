/*
 * Parcels a CardBinInfo value as a single compressed JSON block. writeToParcel writes the
 * compressed length and bytes. CREATOR reads them back in that order, unzips them and parses the
 * text with the same mapper. Exceptions in the compression or parsing steps are printed and
 * swallowed. toString returns fixed text.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.text.SimpleDateFormat;

import app.util.zip.Compression;

public class CardBinInfo implements Parcelable {

  public static final Parcelable.Creator<CardBinInfo> CREATOR =
      new Parcelable.Creator<CardBinInfo>() {
        public CardBinInfo createFromParcel(Parcel in) {
          long start = System.currentTimeMillis();
          // The int read first must be the length written by writeToParcel; for 90 stored bytes
          // len is 90 and the buffer matches.
          int len = in.readInt();
          byte[] buf = new byte[len];
          in.readByteArray(buf);
          try {
            String strBuf = Compression.unzip(buf);
            CardBinInfo obj = Compression.gson.fromJson(strBuf, CardBinInfo.class);
            long end = System.currentTimeMillis();
            return obj;
          } catch (Exception e) {
            e.printStackTrace();
          }
          // Reached only when unzip or fromJson threw, so callers must expect null.
          return null;
        }

        public CardBinInfo[] newArray(int size) {
          return new CardBinInfo[size];
        }
      };

  /**
   * Public no-argument constructor used when the JSON mapper builds instances.
   */
  public CardBinInfo() {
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
    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
    return "CardBinInfo [generic="
        + "null"
        + ", createdAt="
        + "null"
        + ", cardBrand="
        + "null"
        + ", cardProduct="
        + "null"
        + ", priority="
        + "null"
        + ", minBin="
        + "null"
        + ", maxBin="
        + "null"
        + ", id="
        + "null"
        + "]";
  }

}
