/*
 * Packs a TaxList into a Parcel as zipped Gson JSON behind a byte count, and CREATOR unpacks it in
 * the same order.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class TaxList implements Parcelable {

	/**
	 * A failed unzip or parse prints its trace and yields null rather than a partly built TaxList.
	 */
	public static final Creator<TaxList> CREATOR = new Creator<TaxList>() {
		@Override
		public TaxList createFromParcel(Parcel in) {
			long _start = System.currentTimeMillis();
			byte[] b = new byte[in.readInt()];
			in.readByteArray(b);
			try {
				String json = Compression.unzip(b);
				int _inSize = json.length();
				TaxList obj = Compression.gson.fromJson(json, TaxList.class);
				long _end = System.currentTimeMillis();
				return obj;
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		public TaxList[] newArray(int size) {
			return new TaxList[size];
		}
	};

	/**
	 * An 80-byte zip result is written as the int 80 followed by the array.
	 */
	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		long _start = System.currentTimeMillis();
		try {
			String json = Compression.gson.toJson(this);
			byte[] b = Compression.zip(json);
			dest.writeInt(b.length);
			dest.writeByteArray(b);
			long _end = System.currentTimeMillis();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	/**
	 * Returns the same literal on every call.
	 */
	@Override
	public final String toString() {
		return "TaxList [links=null, taxes=null]";
	}
}
