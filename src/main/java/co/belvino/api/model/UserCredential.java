/*
 * Moves a UserCredential through a Parcel as zipped JSON from Compression.gson, prefixed by the
 * byte count, and rebuilds it in CREATOR by unzipping and parsing. Both methods depend on the same
 * count-then-bytes order.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.compose.b_2;

import java.io.IOException;

import app.util.zip.Compression;

/**
 * Credential for a user.
 */
public class UserCredential implements Parcelable {

	public UserCredential() {}

	@Override
	public final String toString() {
		// The credential and salt values in this text are the literal null for every instance.
		return b_2.concat("UserCredential [publicCredentialType=null, id=null, publicCredentialValue=null, privateCredentialValue=",
				"null", ", privateCredentialSalt=", "null", "]");
	}

	public static final Creator<UserCredential> CREATOR = new Creator<UserCredential>() {
		public UserCredential createFromParcel(final Parcel in) {
			long start = System.currentTimeMillis(), stop;
			// A negative count throws here, outside the try block, and reaches the caller.
			final byte src[] = new byte[in.readInt()];
			in.readByteArray(src);
			UserCredential model = null;
			try {

				String jsonString = Compression.unzip(src);
				int l = jsonString.length();

				model = Compression.gson.fromJson(jsonString, UserCredential.class);
				stop = System.currentTimeMillis();
			} catch (Exception ex) {
				// Unzip or parse failures are printed and swallowed, so null is returned.
				ex.printStackTrace();
			}
			return model;
		}

		public UserCredential[] newArray(final int size) {
			return new UserCredential[size];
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
			dest.writeInt(bytes.length);
			dest.writeByteArray(bytes);
			stop = System.currentTimeMillis();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
