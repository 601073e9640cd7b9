/*
 * Sends a User through a Parcel as JSON from Compression.gson that is zipped and written after its
 * byte count. CREATOR reads the count, fills a buffer of that size, unzips it and parses it back
 * into a User.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ToStringText;
import androidx.collection.QueryArgAndTextOutlines;

import java.io.IOException;

import app.util.zip.Compression;

/**
 * Details about a user in the system.
 */
public class User implements Parcelable {

	public User() {}

	@Override
	public final String toString() {
		// Helper calls join fixed text and a date pattern into one StringBuilder, and every field
		// value shown is the literal null.
		StringBuilder builder = ToStringText.startWithFourParts("MM/dd/yyyy hh:mm a", "User [createdAt=", "null", ", updatedAt=", "null");
		QueryArgAndTextOutlines.appendFour(builder, ", businesses=null, organizations=null, id=null, firstName=", "null", ", lastName=", "null");
		return builder.append(", middleName=null, credential=null]").toString();
	}

	public static final Creator<User> CREATOR = new Creator<User>() {
		public User createFromParcel(final Parcel in) {
			long start = System.currentTimeMillis(), stop;
			final byte src[] = new byte[in.readInt()];
			in.readByteArray(src);
			User model = null;
			try {

				String jsonString = Compression.unzip(src);
				int l = jsonString.length();

				model = Compression.gson.fromJson(jsonString, User.class);
				stop = System.currentTimeMillis();
			} catch (Exception ex) {
				// A failed unzip or Gson parse is printed and leaves null as the result.
				ex.printStackTrace();
			}
			return model;
		}

		public User[] newArray(final int size) {
			return new User[size];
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
			// Writing the count first lets createFromParcel allocate the exact buffer before
			// reading the bytes.
			dest.writeInt(bytes.length);
			dest.writeByteArray(bytes);
			stop = System.currentTimeMillis();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
