/*
 * Moves a TransactionList through a Parcel as zipped Gson JSON written after its byte count.
 * CREATOR reads the count and the bytes, then unzips and parses them.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

/**
 * A list of Transactions.
 */
public class TransactionList implements Parcelable {

	public TransactionList() {}

	@Override
	public final String toString() {
		return "TransactionList [links=null, transactions=null, count=null]";
	}

	public static final Creator<TransactionList> CREATOR = new Creator<TransactionList>() {
		public TransactionList createFromParcel(final Parcel in) {
			long start = System.currentTimeMillis(), stop;
			// For a count of 300, a 300-byte buffer is allocated, and readByteArray throws unless
			// the array was stored with that same length.
			final byte src[] = new byte[in.readInt()];
			in.readByteArray(src);
			TransactionList model = null;
			try {

				String jsonString = Compression.unzip(src);
				int l = jsonString.length();

				model = Compression.gson.fromJson(jsonString, TransactionList.class);
				stop = System.currentTimeMillis();
			} catch (Exception ex) {
				// A failed unzip or parse is printed and produces null.
				ex.printStackTrace();
			}
			return model;
		}

		public TransactionList[] newArray(final int size) {
			return new TransactionList[size];
		}
	};

	@Override
	public final int describeContents() {
		return 0;
	}

	// Written as compressed JSON, prefixed by its byte length.
	@Override
	public final void writeToParcel(Parcel dest, int arg1) {
		long start = System.currentTimeMillis(), stop;
		final String jsonString = Compression.gson.toJson(this);
		byte[] bytes;
		try {
			bytes = Compression.zip(jsonString);
			// The count must be written first, since createFromParcel uses it to size the buffer.
			dest.writeInt(bytes.length);
			dest.writeByteArray(bytes);
			stop = System.currentTimeMillis();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
