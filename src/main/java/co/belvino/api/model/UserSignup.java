/*
 * Carries a UserSignup in a Parcel as zipped Gson JSON after its byte count. CREATOR reads both
 * back, unzips and parses them.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class UserSignup implements Parcelable {

	public UserSignup() {}

	@Override
	public final String toString() {
		// Constant text: both fields show as null for every instance.
		return "UserSignup [signupCode=null, user=null]";
	}

	public static final Creator<UserSignup> CREATOR = new Creator<UserSignup>() {
		public UserSignup createFromParcel(final Parcel in) {
			long start = System.currentTimeMillis(), stop;
			final byte src[] = new byte[in.readInt()];
			in.readByteArray(src);
			UserSignup model = null;
			try {

				String jsonString = Compression.unzip(src);
				int l = jsonString.length();

				model = Compression.gson.fromJson(jsonString, UserSignup.class);
				stop = System.currentTimeMillis();
			} catch (Exception ex) {
				// A failed unzip or parse is printed and returns null.
				ex.printStackTrace();
			}
			return model;
		}

		public UserSignup[] newArray(final int size) {
			return new UserSignup[size];
		}
	};

	@Override
	public final int describeContents() {
		// Zero: no file descriptors in the flattened form.
		return 0;
	}

	// Written as compressed JSON, prefixed by its byte length.
	@Override
	public final void writeToParcel(Parcel dest, int arg1) {
		long start = System.currentTimeMillis(), stop;
		final String jsonString = Compression.gson.toJson(this);
		byte[] bytes;
		try {
			// When zip throws IOException, neither the count nor the bytes are written.
			bytes = Compression.zip(jsonString);
			dest.writeInt(bytes.length);
			dest.writeByteArray(bytes);
			stop = System.currentTimeMillis();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
