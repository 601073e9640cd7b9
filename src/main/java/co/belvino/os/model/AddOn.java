/*
 * Makes an AddOn parcelable by writing the bytes Compression.zip returns for its Gson JSON, behind
 * an int length. CREATOR reads them back through Compression.unzip and Gson. On read, a bad length
 * or any failure returns null.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class AddOn implements Parcelable {

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		long st = System.currentTimeMillis();
		// On IOException the trace is printed and the parcel receives nothing for this object.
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

	public static final Creator<AddOn> CREATOR = new Creator<AddOn>() {
		public AddOn createFromParcel(Parcel source) {
			AddOn p = null;
			long st = System.currentTimeMillis();
			int size = source.readInt();
			if (size < 0 || size > source.dataAvail()) {
				return null;
			}
			byte[] bytes = new byte[size];
			source.readByteArray(bytes);
			try {
				String j = Compression.unzip(bytes);
				j.length();
				p = Compression.gson.fromJson(j, AddOn.class);
				long et = System.currentTimeMillis();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return p;
		}

		public AddOn[] newArray(int size) {
			return new AddOn[size];
		}
	};
}
