/*
 * Passes a TransactionAmountsSummary through a Parcel. The object becomes JSON through
 * Compression.gson, that string is zipped, and the byte count and the bytes are written. CREATOR
 * unzips and parses them back into a new instance. Changing the layout on one side without the
 * other breaks reading.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

/**
 * Summarized amounts for a list of Transactions.
 */
public class TransactionAmountsSummary implements Parcelable {

	public TransactionAmountsSummary() {}

	@Override
	public final String toString() {
		// Constant text: the counts and totals always show as null, whatever the object holds.
		return "TransactionAmountsSummary [authorizedCount=null, voidedCount=null, capturedCount=null, refundedCount=null, savedCount=null, authorizedTotals=null, voidedTotals=null, capturedTotals=null, refundedTotals=null, savedTotals=null]";
	}

	public static final Creator<TransactionAmountsSummary> CREATOR = new Creator<TransactionAmountsSummary>() {
		public TransactionAmountsSummary createFromParcel(final Parcel in) {
			long start = System.currentTimeMillis(), stop;
			final byte src[] = new byte[in.readInt()];
			in.readByteArray(src);
			TransactionAmountsSummary model = null;
			try {

				String jsonString = Compression.unzip(src);
				int l = jsonString.length();

				model = Compression.gson.fromJson(jsonString, TransactionAmountsSummary.class);
				stop = System.currentTimeMillis();
			} catch (Exception ex) {
				// Any exception from unzip or Gson ends here, and null is returned instead of a
				// summary.
				ex.printStackTrace();
			}
			return model;
		}

		public TransactionAmountsSummary[] newArray(final int size) {
			return new TransactionAmountsSummary[size];
		}
	};

	@Override
	public final int describeContents() {
		// Zero tells the platform the parcel holds no file descriptors.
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
			dest.writeInt(bytes.length);
			dest.writeByteArray(bytes);
			stop = System.currentTimeMillis();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
