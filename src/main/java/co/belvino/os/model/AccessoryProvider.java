/*
 * Parcels an AccessoryProvider as a length-prefixed block made from its Gson JSON by
 * Compression.zip and read back through Compression.unzip. Any failure while reading yields null,
 * silently. Equality is by type alone: any two instances compare equal and share hash code 0, so a
 * hash set holds at most one of them. toString returns a constant string.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class AccessoryProvider implements Parcelable {
	public static final String TAG = "AccessoryProvider";

	public static Creator<AccessoryProvider> CREATOR = new Creator<AccessoryProvider>() {
		@Override
		public AccessoryProvider createFromParcel(Parcel source) {
			AccessoryProvider p = null;
			try {
				long st = System.currentTimeMillis();
				int size = source.readInt();
				if (size < 0 || size > source.dataAvail()) {
					return null;
				}
				byte[] bytes = new byte[size];
				source.readByteArray(bytes);
				String j = Compression.unzip(bytes);
				j.length();
				p = Compression.gson.fromJson(j, AccessoryProvider.class);
				long et = System.currentTimeMillis();
			} catch (RuntimeException e) {
				return null;
			} catch (Exception e) {
				return null;
			}
			return p;
		}

		public AccessoryProvider[] newArray(int size) {
			return new AccessoryProvider[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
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
	public boolean equals(Object o) {
		if (!(o instanceof AccessoryProvider))
			return false;
		AccessoryProvider cpo = (AccessoryProvider) o;
		// there are no fields to compare, so any two instances are equal
		return true;
	}

	@Override
	public int hashCode() {
		// The constant matches equals, which treats every instance as equal.
		return 0;
	}

	@Override
	public String toString() {
		return "id:0 type: null providerName: null packageName : null className : null appId : null connectionStatus : false";
	}
}
