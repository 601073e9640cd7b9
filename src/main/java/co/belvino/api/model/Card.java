/*
 * Transfers a card object between Android components by packing it into compressed JSON instead of
 * writing fields one at a time. writeToParcel converts the object to JSON with Compression's
 * mapper, compresses it, and stores the byte count followed by the bytes. CREATOR reads those two
 * items in the same order, then decompresses and parses them into a new instance. Errors are
 * printed and swallowed, so a failed read yields null. toString builds a fixed text with a
 * StringBuilder.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class Card implements Parcelable {

  /**
   * Android finds the parcel factory through this exact static field name.
   */
  public static final Parcelable.Creator<Card> CREATOR = new Parcelable.Creator<Card>() {
    public Card createFromParcel(Parcel in) {
      long start = System.currentTimeMillis();
      // A negative count makes the array allocation throw before the try, so that error reaches
      // the caller instead of becoming null.
      int len = in.readInt();
      byte[] buf = new byte[len];
      in.readByteArray(buf);
      try {
        String strBuf = Compression.unzip(buf);
        Card obj = Compression.gson.fromJson(strBuf, Card.class);
        long end = System.currentTimeMillis();
        return obj;
      } catch (Exception e) {
        e.printStackTrace();
      }
      return null;
    }

    // Creator contract method; the new array holds nulls.
    public Card[] newArray(int size) {
      return new Card[size];
    }
  };

  /**
   * Public no-argument constructor for the JSON mapper to instantiate while parsing.
   */
  public Card() {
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
      // If compression throws IOException, dest receives nothing for this object.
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
    // Appends each name with the literal text null, so the result is the same for every instance.
    StringBuilder builder = new StringBuilder();
    builder.append("Card [encrypted=");
    builder.append("null");
    builder.append(", cardAgreement=");
    builder.append("null");
    builder.append(", cardBrand=");
    builder.append("null");
    builder.append(", type=");
    builder.append("null");
    builder.append(", status=");
    builder.append("null");
    builder.append(", expirationDate=");
    builder.append("null");
    builder.append(", expirationMonth=");
    builder.append("null");
    builder.append(", expirationYear=");
    builder.append("null");
    builder.append(", key=");
    builder.append("null");
    builder.append(", id=");
    builder.append("null");
    builder.append(", number=");
    builder.append("null");
    builder.append(", numberFirst6=");
    builder.append("null");
    builder.append(", numberLast4=");
    builder.append("null");
    builder.append(", numberMasked=");
    builder.append("null");
    builder.append(", numberHashed=");
    builder.append("null");
    builder.append(", cardHolderFirstName=");
    builder.append("null");
    builder.append(", cardHolderLastName=");
    builder.append("null");
    builder.append(", cardHolderFullName=");
    builder.append("null");
    builder.append(", currency=");
    builder.append("null");
    builder.append(", track1data=");
    builder.append("null");
    builder.append(", track2data=");
    builder.append("null");
    builder.append(", track3data=");
    builder.append("null");
    builder.append(", keySerialNumber=");
    builder.append("null");
    builder.append(", sequenceNumber=");
    builder.append("null");
    builder.append(", serviceCode=");
    builder.append("null");
    builder.append(", encryptedExpirationDate=");
    builder.append("null");
    builder.append(", issuer=");
    builder.append("null");
    builder.append(", cardId=");
    builder.append("null");
    builder.append("]");
    return builder.toString();
  }

}
