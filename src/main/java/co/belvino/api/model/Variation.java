/*
 * Parcels a Variation as a length-prefixed byte block: the JSON from the Gson instance in
 * Compression is passed through Compression.zip on write. On read, the block is passed through
 * Compression.unzip and parsed back. A bad length or a failed parse gives null instead of an
 * object.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class Variation implements Parcelable {

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		long st = System.currentTimeMillis();
		try {
			String j = Compression.gson.toJson(this);
			byte[] s = Compression.zip(j);
			dest.writeInt(s.length);
			dest.writeByteArray(s);
			long et = System.currentTimeMillis();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		return "Variation [values=null, attribute=null]";
	}

	public static final Creator<Variation> CREATOR = new Creator<Variation>() {
		public Variation createFromParcel(Parcel source) {
			Variation p = null;
			long st = System.currentTimeMillis();
			int size = source.readInt();
			// Rejects a negative length or one larger than the bytes still unread, before any
			// buffer is allocated.
			if (size < 0 || size > source.dataAvail()) {
				return null;
			}
			byte[] bytes = new byte[size];
			source.readByteArray(bytes);
			try {
				String j = Compression.unzip(bytes);
				j.length();
				p = Compression.gson.fromJson(j, Variation.class);
				long et = System.currentTimeMillis();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return p;
		}

		public Variation[] newArray(int size) {
			return new Variation[size];
		}
	};
}
