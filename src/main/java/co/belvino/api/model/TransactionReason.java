/*
 * Sends a TransactionReason through a Parcel as JSON from Compression.gson, zipped and preceded by
 * its byte count. CREATOR rebuilds it by unzipping and parsing the same bytes.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class TransactionReason implements Parcelable {

	public TransactionReason() {}

	@Override
	public final String toString() {
		// Fixed text that lists both fields as null for every instance.
		return "TransactionReason [programFor=null, program=null]";
	}

	public static final Creator<TransactionReason> CREATOR = new Creator<TransactionReason>() {
		public TransactionReason createFromParcel(final Parcel in) {
			long start = System.currentTimeMillis(), stop;
			final byte src[] = new byte[in.readInt()];
			in.readByteArray(src);
			TransactionReason model = null;
			try {

				String jsonString = Compression.unzip(src);
				int l = jsonString.length();

				model = Compression.gson.fromJson(jsonString, TransactionReason.class);
				stop = System.currentTimeMillis();
			} catch (Exception ex) {
				// Unzip or parse errors are printed and swallowed, and the method then returns
				// null.
				ex.printStackTrace();
			}
			return model;
		}

		public TransactionReason[] newArray(final int size) {
			return new TransactionReason[size];
		}
	};

	@Override
	public final int describeContents() {
		// Zero means the flattened form carries no file descriptors.
		return 0;
	}

	// Written as compressed JSON, prefixed by its byte length.
	@Override
	public final void writeToParcel(Parcel dest, int arg1) {
		long start = System.currentTimeMillis(), stop;
		final String jsonString = Compression.gson.toJson(this);
		byte[] bytes;
		try {
			// On IOException from zip, dest receives neither the count nor the bytes.
			bytes = Compression.zip(jsonString);
			dest.writeInt(bytes.length);
			dest.writeByteArray(bytes);
			stop = System.currentTimeMillis();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
