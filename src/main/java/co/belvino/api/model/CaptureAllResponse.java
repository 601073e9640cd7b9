/*
 * Parcels a capture-all response by compressing its JSON text. CREATOR reads back the length int
 * and byte array that writeToParcel wrote, in the same order. It then unzips and parses them with
 * the shared mapper. toString returns a constant text.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class CaptureAllResponse implements Parcelable {

  public static final Parcelable.Creator<CaptureAllResponse> CREATOR =
      new Parcelable.Creator<CaptureAllResponse>() {
        public CaptureAllResponse createFromParcel(Parcel in) {
          long start = System.currentTimeMillis();
          int len = in.readInt();
          byte[] buf = new byte[len];
          in.readByteArray(buf);
          try {
            String strBuf = Compression.unzip(buf);
            CaptureAllResponse obj = Compression.gson.fromJson(strBuf, CaptureAllResponse.class);
            long end = System.currentTimeMillis();
            return obj;
          } catch (Exception e) {
            // Catches both decompression and JSON errors; the caller then receives null and must
            // handle it.
            e.printStackTrace();
          }
          return null;
        }

        public CaptureAllResponse[] newArray(int size) {
          return new CaptureAllResponse[size];
        }
      };

  /**
   * The public no-argument constructor lets the JSON mapper instantiate the class while parsing.
   */
  public CaptureAllResponse() {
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
      // Length first, so the reader can size its buffer before the data.
      dest.writeInt(buf.length);
      dest.writeByteArray(buf);
      long end = System.currentTimeMillis();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  public final String toString() {
    return "CaptureAllResponse [processingCloseBatch="
        + "null"
        + ", acceptedList="
        + "null"
        + "]";
  }

}
