/*
 * Carries the object across a Parcel by turning it into Gson JSON, compressing it with
 * Compression.zip and writing a length-prefixed byte array. The CREATOR reads that length and the
 * bytes, then unzips and parses to rebuild the object, returning null if the payload cannot be
 * decoded.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.IOException;

import app.util.zip.Compression;

public class BundledFeaturesContentAppStoreAddon implements Parcelable {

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
	
	public static final Parcelable.Creator<BundledFeaturesContentAppStoreAddon> CREATOR = new Parcelable.Creator<BundledFeaturesContentAppStoreAddon>() {
		public BundledFeaturesContentAppStoreAddon createFromParcel(Parcel source) {
			final long t0 = System.currentTimeMillis();
			final BundledFeaturesContentAppStoreAddon d;
			int length = source.readInt();
			// A negative length from a damaged parcel makes this allocation throw
			// NegativeArraySizeException, which is outside the try and so reaches the caller
			// rather than yielding null.
			byte[] buff = new byte[length];
			source.readByteArray(buff);

			try {
				String json = Compression.unzip(buff);
				json.length(); // throws on a null result
				final Gson gson = Compression.gson;
				d = gson.fromJson(json, BundledFeaturesContentAppStoreAddon.class);
				final long t1 = System.currentTimeMillis();
				return d;
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			}
		}

		// Part of the Parcelable.Creator contract; the returned array holds size null slots.
		public BundledFeaturesContentAppStoreAddon[] newArray(int size) {
			return new BundledFeaturesContentAppStoreAddon[size];
		}
	};
	
	@Override
	public final String toString() {
		return "BundledFeaturesContentAppStoreAddon [alacarte=null, imgUrl=null, imgUrlPng="
				+ "null, title=null, description=null, price=null, priceUnit="
				+ "null, pricingSubtitle=null]";
	}
}
