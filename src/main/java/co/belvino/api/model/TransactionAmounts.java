/*
 * Flattens TransactionAmounts into a Parcel as zipped JSON from Compression.gson, preceded by the
 * zipped length. CREATOR restores it by reading that length and the bytes, then unzipping and
 * parsing them. Reader and writer must agree on this two-part layout.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

/**
 * Amounts related to this transaction.
 */
public class TransactionAmounts implements Parcelable {

	public TransactionAmounts() {}

	@Override
	public final String toString() {
		return "TransactionAmounts [customerOptedNoTip=null, transactionAmount=null, orderAmount=null, tipAmount=null, cashbackAmount=null, currency=null]";
	}

	public static final Creator<TransactionAmounts> CREATOR = new Creator<TransactionAmounts>() {
		public TransactionAmounts createFromParcel(final Parcel in) {
			long start = System.currentTimeMillis(), stop;
			// The preceding int decides the buffer size, and a negative value throws before the
			// try and is not caught.
			final byte src[] = new byte[in.readInt()];
			in.readByteArray(src);
			TransactionAmounts model = null;
			try {

				String jsonString = Compression.unzip(src);
				int l = jsonString.length();

				model = Compression.gson.fromJson(jsonString, TransactionAmounts.class);
				stop = System.currentTimeMillis();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return model;
		}

		// Each slot of the returned array starts as null.
		public TransactionAmounts[] newArray(final int size) {
			return new TransactionAmounts[size];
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
			// If zip throws IOException, the trace is printed and nothing is written to dest.
			bytes = Compression.zip(jsonString);
			dest.writeInt(bytes.length);
			dest.writeByteArray(bytes);
			stop = System.currentTimeMillis();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
