/*
 * Lets Variant travel in an Android Parcel as one byte block: writeToParcel turns the object into
 * JSON with the Gson instance held in Compression, passes that JSON to Compression.zip, and writes
 * the bytes after an int length. CREATOR reverses the steps: it reads the length, unzips and
 * parses back into a Variant, giving null when a step fails. toString returns the same literal
 * text on every call and reads no state.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.text.SimpleDateFormat;

import app.util.zip.Compression;

public class Variant implements Parcelable {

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
		final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
		StringBuilder builder = new StringBuilder();
		builder.append("Variant [defaultVariant=null, createdAt=");
		builder.append("null");
		builder.append(", updatedAt=");
		builder.append("null");
		builder.append(", price=null, inventory=null, variations=null, selectableVariations=null, sku=null, upc=null]");
		return builder.toString();
	}

	public static final Creator<Variant> CREATOR = new Creator<Variant>() {
		public Variant createFromParcel(Parcel source) {
			Variant p = null;
			long st = System.currentTimeMillis();
			int size = source.readInt();
			// A corrupt prefix is rejected before it can size the buffer. For example, a size of
			// 5000 with only 200 unread bytes returns null, and no array is allocated.
			if (size < 0 || size > source.dataAvail()) {
				return null;
			}
			byte[] bytes = new byte[size];
			source.readByteArray(bytes);
			try {
				String j = Compression.unzip(bytes);
				j.length();
				p = Compression.gson.fromJson(j, Variant.class);
				long et = System.currentTimeMillis();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return p;
		}

		public Variant[] newArray(int size) {
			return new Variant[size];
		}
	};
}
