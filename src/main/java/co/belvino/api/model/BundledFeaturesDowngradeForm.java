/*
 * Packs the object into a Parcel by writing its Gson JSON, compressed by Compression.zip, as an
 * int length and a byte array. CREATOR restores it by reading those two items, unzipping and
 * parsing. The read order must mirror the write order.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.IOException;

import app.util.zip.Compression;

public class BundledFeaturesDowngradeForm implements Parcelable {

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		final long t0 = System.currentTimeMillis();
		try {
			// Serialization and compression happen before anything touches dest, so an IOException
			// leaves the parcel without any entry for this object.
			final byte[] comppresed = Compression.zip(Compression.gson.toJson(this));
			dest.writeInt(comppresed.length);
			dest.writeByteArray(comppresed);
			final long t1 = System.currentTimeMillis();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public static final Parcelable.Creator<BundledFeaturesDowngradeForm> CREATOR = new Parcelable.Creator<BundledFeaturesDowngradeForm>() {
		public BundledFeaturesDowngradeForm createFromParcel(Parcel source) {
			final long t0 = System.currentTimeMillis();
			final BundledFeaturesDowngradeForm d;
			int length = source.readInt();
			byte[] buff = new byte[length];
			source.readByteArray(buff);

			try {
				String json = Compression.unzip(buff);
				json.length(); // throws on a null result
				final Gson gson = Compression.gson;
				// Gson creates the new instance from the JSON, and that result is what the method
				// returns.
				d = gson.fromJson(json, BundledFeaturesDowngradeForm.class);
				final long t1 = System.currentTimeMillis();
				return d;
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			}
		}

		public BundledFeaturesDowngradeForm[] newArray(int size) {
			return new BundledFeaturesDowngradeForm[size];
		}
	};
	
	@Override
	public final String toString() {
		return "BundledFeaturesDowngradeForm [downgradeReasons=null, body=null"
				+ ", newBundledFeaturesId=null, oldBundledFeaturesId=null"
				+ "]";
	}
}
