/*
 * Sends a card agreement object across Android parcels as compressed JSON. The writer serializes
 * and compresses the object, then writes the length and the bytes. The reader takes the same two
 * items in that order and parses the decompressed text back with the same mapper. Read failures
 * end as null, and write failures leave the parcel unchanged. toString returns a constant listing
 * of names.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.text.SimpleDateFormat;

import app.util.zip.Compression;

public class CardAgreement implements Parcelable {

  /**
   * Android reads this static field by name to rebuild instances.
   */
  public static final Parcelable.Creator<CardAgreement> CREATOR =
      new Parcelable.Creator<CardAgreement>() {
        public CardAgreement createFromParcel(Parcel in) {
          long start = System.currentTimeMillis();
          int len = in.readInt();
          // Sized from the stored count; a 200-byte blob allocates byte[200] for readByteArray to
          // fill.
          byte[] buf = new byte[len];
          in.readByteArray(buf);
          try {
            String strBuf = Compression.unzip(buf);
            CardAgreement obj = Compression.gson.fromJson(strBuf, CardAgreement.class);
            long end = System.currentTimeMillis();
            return obj;
          } catch (Exception e) {
            e.printStackTrace();
          }
          return null;
        }

        public CardAgreement[] newArray(int size) {
          return new CardAgreement[size];
        }
      };

  public CardAgreement() {
  }

  /**
   * Zero means no special contents such as file descriptors.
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
    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
    return "CardAgreement [agreedOn="
        + "null"
        + ", declinedOn="
        + "null"
        + ", createdAt="
        + "null"
        + ", updatedAt="
        + "null"
        + ", version="
        + "null"
        + ", status="
        + "null"
        + ", email="
        + "null"
        + ", id="
        + "null"
        + ", businessId="
        + "null"
        + ", cardId="
        + "null"
        + "]";
  }

}
