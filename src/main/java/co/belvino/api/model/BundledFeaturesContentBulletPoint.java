/*
 * Writes the object into a Parcel as the Compression.zip output of its Gson JSON, preceded by the
 * compressed length. The CREATOR reads both back in the same order to unzip and parse a new
 * instance. Decoding failures are printed and turned into a null result.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.IOException;

import app.util.zip.Compression;

public class BundledFeaturesContentBulletPoint implements Parcelable {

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
	
	public static final Parcelable.Creator<BundledFeaturesContentBulletPoint> CREATOR = new Parcelable.Creator<BundledFeaturesContentBulletPoint>() {
		public BundledFeaturesContentBulletPoint createFromParcel(Parcel source) {
			final long t0 = System.currentTimeMillis();
			final BundledFeaturesContentBulletPoint d;
			int length = source.readInt();
			byte[] buff = new byte[length];
			source.readByteArray(buff);

			try {
				String json = Compression.unzip(buff);
				json.length(); // throws on a null result
				final Gson gson = Compression.gson;
				d = gson.fromJson(json, BundledFeaturesContentBulletPoint.class);
				final long t1 = System.currentTimeMillis();
				return d;
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			}
		}

		public BundledFeaturesContentBulletPoint[] newArray(int size) {
			return new BundledFeaturesContentBulletPoint[size];
		}
	};
	
	@Override
	public final String toString() {
		// Constant text that reads no fields: bold and text appear as null regardless of what the
		// instance holds.
		return "BundledFeaturesContentBulletPoint [bold=null, text=null]";
	}
}
