/*
 * Carries a batch-capture detail record through Android parcels as compressed JSON rather than
 * field by field. writeToParcel serializes the whole object with the shared mapper, compresses it
 * and writes the size ahead of the data. CREATOR reads the size, pulls exactly that many bytes,
 * and reverses the compression and parsing. Errors on either side are printed and swallowed, so
 * reading yields null and writing adds nothing. toString returns a constant string of names, each
 * followed by the word null.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.text.SimpleDateFormat;

import app.util.zip.Compression;

public class CaptureAllDetails implements Parcelable {

  public static final Parcelable.Creator<CaptureAllDetails> CREATOR =
      new Parcelable.Creator<CaptureAllDetails>() {
        public CaptureAllDetails createFromParcel(Parcel in) {
          long start = System.currentTimeMillis();
          int len = in.readInt();
          // Sized from the preceding int so that readByteArray gets a buffer matching the stored
          // array; a 512-byte blob gives byte[512].
          byte[] buf = new byte[len];
          in.readByteArray(buf);
          try {
            String strBuf = Compression.unzip(buf);
            CaptureAllDetails obj = Compression.gson.fromJson(strBuf, CaptureAllDetails.class);
            long end = System.currentTimeMillis();
            return obj;
          } catch (Exception e) {
            e.printStackTrace();
          }
          return null;
        }

        public CaptureAllDetails[] newArray(int size) {
          return new CaptureAllDetails[size];
        }
      };

  /**
   * Kept public with no arguments so the JSON mapper can create an instance before filling it.
   */
  public CaptureAllDetails() {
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
      // If zip throws an IOException, neither the length nor the bytes reach dest.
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
    return "CaptureAllDetails [closeBatch="
        + "null"
        + ", dataFromProcessor="
        + "null"
        + ", createdAt="
        + "null"
        + ", updatedAt="
        + "null"
        + ", captureSuccessfulAuthorizations="
        + "null"
        + ", captureFailAuthorizations="
        + "null"
        + ", captureProcessingAuthorizations="
        + "null"
        + ", settlementAttemptedTxns="
        + "null"
        + ", settlementRejectedTxns="
        + "null"
        + ", salesTotal="
        + "null"
        + ", refundsTotal="
        + "null"
        + ", txnsCount="
        + "null"
        + ", salesCount="
        + "null"
        + ", refundsCount="
        + "null"
        + ", captureAllRequestId="
        + "null"
        + ", businessId="
        + "null"
        + ", storeId="
        + "null"
        + ", storeDeviceId="
        + "null"
        + ", settlementTid="
        + "null"
        + ", batchId="
        + "null"
        + ", status="
        + "null"
        + ", processorStatusCode="
        + "null"
        + ", processorStatusMessage="
        + "null"
        + ", currency="
        + "null"
        + "]";
  }

}
