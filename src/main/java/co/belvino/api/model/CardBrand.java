/*
 * Parcels a CardBrand object as a length-prefixed block of compressed JSON. writeToParcel
 * serializes and compresses the object. CREATOR reads the length, fills a matching buffer, then
 * decompresses and parses with the same mapper. toString returns fixed text.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.text.SimpleDateFormat;

import app.util.zip.Compression;

public class CardBrand implements Parcelable {

  /**
   * Android finds the parcel factory by this static field name.
   */
  public static final Parcelable.Creator<CardBrand> CREATOR = new Parcelable.Creator<CardBrand>() {
    public CardBrand createFromParcel(Parcel in) {
      long start = System.currentTimeMillis();
      int len = in.readInt();
      byte[] buf = new byte[len];
      in.readByteArray(buf);
      try {
        String strBuf = Compression.unzip(buf);
        // Parses into a new CardBrand; malformed JSON text throws into the catch, which returns
        // null.
        CardBrand obj = Compression.gson.fromJson(strBuf, CardBrand.class);
        long end = System.currentTimeMillis();
        return obj;
      } catch (Exception e) {
        e.printStackTrace();
      }
      return null;
    }

    public CardBrand[] newArray(int size) {
      return new CardBrand[size];
    }
  };

  /**
   * Public no-argument constructor so the JSON mapper can instantiate the class.
   */
  public CardBrand() {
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
      // The length precedes the bytes because the reader allocates its buffer from it first.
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
    return "CardBrand [createdAt="
        + "null"
        + ", scheme="
        + "null"
        + ", brand="
        + "null"
        + ", issuerBank="
        + "null"
        + ", logoUrl="
        + "null"
        + ", displayName="
        + "null"
        + ", id="
        + "null"
        + "]";
  }

}
