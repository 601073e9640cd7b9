/*
 * Stores the object in a Parcel as zipped Gson JSON behind a length prefix. CREATOR rebuilds it by
 * reading the length, reading exactly that many bytes, unzipping and parsing. If decoding fails,
 * createFromParcel prints the error and returns null.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.IOException;

import app.util.zip.Compression;

public class BundledFeaturesSubscriptionStatus implements Parcelable {

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		final long t0 = System.currentTimeMillis();
		try {
			final byte[] comppresed = Compression.zip(Compression.gson.toJson(this));
			dest.writeInt(comppresed.length);
			dest.writeByteArray(comppresed);
			final long t1 = System.currentTimeMillis();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public static final Parcelable.Creator<BundledFeaturesSubscriptionStatus> CREATOR = new Parcelable.Creator<BundledFeaturesSubscriptionStatus>() {
		public BundledFeaturesSubscriptionStatus createFromParcel(Parcel source) {
			final long t0 = System.currentTimeMillis();
			final BundledFeaturesSubscriptionStatus d;
			int length = source.readInt();
			byte[] buff = new byte[length];
			// The buffer must match the stored array length exactly or Parcel.readByteArray
			// throws, and that call sits outside the try, so such an error reaches the caller.
			source.readByteArray(buff);

			try {
				String json = Compression.unzip(buff);
				json.length(); // throws on a null result
				final Gson gson = Compression.gson;
				d = gson.fromJson(json, BundledFeaturesSubscriptionStatus.class);
				final long t1 = System.currentTimeMillis();
				return d;
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			}
		}

		// Creator contract method; each element of the new array starts null.
		public BundledFeaturesSubscriptionStatus[] newArray(int size) {
			return new BundledFeaturesSubscriptionStatus[size];
		}
	};
	
	@Override
	public final String toString() {
		return "BundledFeaturesSubscriptionStatus [attributes=null, subscription=null]";
	}
}
