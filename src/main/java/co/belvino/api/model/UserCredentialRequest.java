/*
 * Passes a UserCredentialRequest through a Parcel. writeToParcel turns it into Gson JSON, zips it,
 * and writes the byte count and then the bytes. CREATOR reads those two parts back, unzips and
 * parses them. The order of the count and the bytes must match in both methods.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.compose.b_2;

import java.io.IOException;

import app.util.zip.Compression;

/**
 * Credential to change for a user.
 */
public class UserCredentialRequest implements Parcelable {

	public UserCredentialRequest() {}

	@Override
	public final String toString() {
		// Both old and new credential values print as the literal null for every instance.
		return b_2.concat("UserCredentialRequest [publicCredentialType=null, oldPublicCredentialValue=null, oldPrivateCredentialValue=",
				"null", ", newPublicCredentialValue=null, newPrivateCredentialValue=", "null", "]");
	}

	public static final Creator<UserCredentialRequest> CREATOR = new Creator<UserCredentialRequest>() {
		public UserCredentialRequest createFromParcel(final Parcel in) {
			long start = System.currentTimeMillis(), stop;
			final byte src[] = new byte[in.readInt()];
			in.readByteArray(src);
			UserCredentialRequest model = null;
			try {

				String jsonString = Compression.unzip(src);
				int l = jsonString.length();

				model = Compression.gson.fromJson(jsonString, UserCredentialRequest.class);
				stop = System.currentTimeMillis();
			} catch (Exception ex) {
				// Exceptions from unzip or fromJson are printed and null is returned.
				ex.printStackTrace();
			}
			return model;
		}

		public UserCredentialRequest[] newArray(final int size) {
			return new UserCredentialRequest[size];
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
			// Only IOException from zip is caught, and then dest gets nothing.
			bytes = Compression.zip(jsonString);
			dest.writeInt(bytes.length);
			dest.writeByteArray(bytes);
			stop = System.currentTimeMillis();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
