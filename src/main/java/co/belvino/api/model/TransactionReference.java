/*
 * Round-trips a TransactionReference through a Parcel. writeToParcel writes the length of the
 * zipped Gson JSON and then the bytes. CREATOR reads them in that order, unzips and parses them.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

/**
 * An external reference to an object.
 */
public class TransactionReference implements Parcelable {

	/**
	 * Gson can use this no-argument constructor to create instances while parsing.
	 */
	public TransactionReference() {}

	@Override
	public final String toString() {
		return "TransactionReference [id=null, customType=null, type=null]";
	}

	public static final Creator<TransactionReference> CREATOR = new Creator<TransactionReference>() {
		public TransactionReference createFromParcel(final Parcel in) {
			long start = System.currentTimeMillis(), stop;
			// A negative length throws here, before the try, so that error propagates instead of
			// yielding null.
			final byte src[] = new byte[in.readInt()];
			in.readByteArray(src);
			TransactionReference model = null;
			try {

				String jsonString = Compression.unzip(src);
				int l = jsonString.length();

				model = Compression.gson.fromJson(jsonString, TransactionReference.class);
				stop = System.currentTimeMillis();
			} catch (Exception ex) {
				// Any exception from unzip or fromJson is printed, and null is returned.
				ex.printStackTrace();
			}
			return model;
		}

		public TransactionReference[] newArray(final int size) {
			return new TransactionReference[size];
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
			dest.writeInt(bytes.length);
			dest.writeByteArray(bytes);
			stop = System.currentTimeMillis();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
