/*
 * Moves its instance between processes as a Gson JSON record that is zipped and written as a byte
 * count followed by the bytes; CREATOR reverses those steps. Any exception on the read side yields
 * null. On the write side, an IOException or ConcurrentModificationException means nothing is
 * written. toString is a fixed string and reads no field.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.zip.Compression;

import java.io.IOException;
import java.util.ConcurrentModificationException;

public class ReceiptOption implements Parcelable {


    public ReceiptOption() {
    }

    @Override
    public String toString() {
        return "ReceiptOption{data='null', type=null, title='null', id='null', label='null'}";
    }

    public static final Creator<ReceiptOption> CREATOR = new Creator<ReceiptOption>() {
        public ReceiptOption createFromParcel(Parcel in) {
            try {
                long parcelSize = System.currentTimeMillis();
                // Allocates exactly the byte count sent ahead of the data; readByteArray throws on
                // a mismatch, and the catch turns that into null.
                byte[] gzip = new byte[in.readInt()];
                in.readByteArray(gzip);
                String json = Compression.unzip(gzip);
                int len = json.length();
                ReceiptOption receiptOption = Compression.gson.fromJson(json, ReceiptOption.class);
                parcelSize = System.currentTimeMillis() - parcelSize;
                return receiptOption;
            } catch (Exception e) {
                return null;
            }
        }

        public ReceiptOption[] newArray(int size) {
            return new ReceiptOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            long parcelSize = System.currentTimeMillis();
            String json = Compression.gson.toJson(this);
            // Zipping happens before either write, so the parcel gets both the count and the
            // bytes, or neither.
            byte[] gzip = Compression.zip(json);
            dest.writeInt(gzip.length);
            dest.writeByteArray(gzip);
            parcelSize = System.currentTimeMillis() - parcelSize;
        } catch (IOException e) {
            // serialization errors are ignored
        } catch (ConcurrentModificationException e) {
            // serialization errors are ignored
        }
    }

}
