/*
 * Writes a UserIdentity to a Parcel as JSON from Compression.gson, zipped and preceded by its byte
 * count. CREATOR reads the count and the bytes, then unzips and parses them into a new instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ToStringText;

import java.io.IOException;

import app.util.zip.Compression;

/**
 * Identity of a user.
 */
public class UserIdentity implements Parcelable {

	public UserIdentity() {}

	@Override
	public final String toString() {
		// A date pattern and fixed text go to ToStringText, and the field list is appended, so
		// every value shown is the literal null.
		return ToStringText.startWithFourParts("MM/dd/yyyy hh:mm a", "UserIdentity [createdAt=", "null", ", updatedAt=", "null")
				.append(", id=null, provider=null, externalId=null, imageBase64=null]").toString();
	}

	public static final Creator<UserIdentity> CREATOR = new Creator<UserIdentity>() {
		public UserIdentity createFromParcel(final Parcel in) {
			long start = System.currentTimeMillis(), stop;
			// For a count of 120, a 120-byte buffer is allocated and filled by readByteArray.
			final byte src[] = new byte[in.readInt()];
			in.readByteArray(src);
			UserIdentity model = null;
			try {

				String jsonString = Compression.unzip(src);
				int l = jsonString.length();

				model = Compression.gson.fromJson(jsonString, UserIdentity.class);
				stop = System.currentTimeMillis();
			} catch (Exception ex) {
				// Any unzip or parse error is printed and yields null.
				ex.printStackTrace();
			}
			return model;
		}

		public UserIdentity[] newArray(final int size) {
			return new UserIdentity[size];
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
