/*
 * Sends the object through a Parcel as compressed JSON. writeToParcel serializes it with
 * Compression.gson, zips the text and writes the compressed size, then the bytes. CREATOR reverses
 * this: it reads the size, fills a buffer of that length, unzips it and lets Gson build a fresh
 * object. Both sides depend on that exact order of an int and an array.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.IOException;

import app.util.zip.Compression;

public class BundledFeaturesContentAppStore implements Parcelable {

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
	
	public static final Parcelable.Creator<BundledFeaturesContentAppStore> CREATOR = new Parcelable.Creator<BundledFeaturesContentAppStore>() {
		public BundledFeaturesContentAppStore createFromParcel(Parcel source) {
			final long t0 = System.currentTimeMillis();
			final BundledFeaturesContentAppStore d;
			int length = source.readInt();
			byte[] buff = new byte[length];
			// Parcel.readByteArray throws unless the passed array has exactly the stored length,
			// which is why the size was read first.
			source.readByteArray(buff);

			try {
				String json = Compression.unzip(buff);
				json.length(); // throws on a null result
				final Gson gson = Compression.gson;
				d = gson.fromJson(json, BundledFeaturesContentAppStore.class);
				final long t1 = System.currentTimeMillis();
				return d;
			} catch (Exception ex) {
				ex.printStackTrace();
				// Unzip or parse failures end here, so callers get null rather than an exception.
				return null;
			}
		}

		public BundledFeaturesContentAppStore[] newArray(int size) {
			return new BundledFeaturesContentAppStore[size];
		}
	};
	
	@Override
	public final String toString() {
		return "BundledFeaturesContentAppStore [addOns=null, otherFeatures=null"
				+ ", bundledFeaturesId=null, key=null, name=null, company="
				+ "null, description=null, price=null, priceUnit=null"
				+ ", pricingSubtitle=null, textColor=null, backgroundColor="
				+ "null, backgroundImageUrl=null, basicBundledFeaturesId="
				+ "null, icon=null]";
	}
}
