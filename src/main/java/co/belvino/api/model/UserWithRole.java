/*
 * Sends a UserWithRole through a Parcel by writing the byte count of its zipped Gson JSON and then
 * the bytes. CREATOR reads them in the same order, unzips and parses them.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

/**
 * Details about a user within a role
 */
public class UserWithRole implements Parcelable {

	public UserWithRole() {}

	@Override
	public final String toString() {
		return "UserWithRole [user=null, role=null]";
	}

	public static final Creator<UserWithRole> CREATOR = new Creator<UserWithRole>() {
		public UserWithRole createFromParcel(final Parcel in) {
			long start = System.currentTimeMillis(), stop;
			// A negative count throws before the try, so it is not turned into a null result.
			final byte src[] = new byte[in.readInt()];
			in.readByteArray(src);
			UserWithRole model = null;
			try {

				String jsonString = Compression.unzip(src);
				int l = jsonString.length();

				model = Compression.gson.fromJson(jsonString, UserWithRole.class);
				stop = System.currentTimeMillis();
			} catch (Exception ex) {
				// Exceptions from unzip or Gson are printed, and null is returned.
				ex.printStackTrace();
			}
			return model;
		}

		public UserWithRole[] newArray(final int size) {
			return new UserWithRole[size];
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
			// The count has to precede the array because createFromParcel sizes its buffer from
			// it.
			dest.writeInt(bytes.length);
			dest.writeByteArray(bytes);
			stop = System.currentTimeMillis();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
