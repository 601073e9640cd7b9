/*
 * Moves VerificationData across a Parcel by writing an int length and then the bytes
 * Compression.zip returns for the object's Gson JSON. CREATOR reads the same two items in the same
 * order and rebuilds the object with Compression.unzip and Gson. toString builds a constant text
 * that reads no field.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class VerificationData implements Parcelable {

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		long st = System.currentTimeMillis();
		try {
			String j = Compression.gson.toJson(this);
			byte[] s = Compression.zip(j);
			// This first int is what createFromParcel reads to size its buffer. writeByteArray
			// also stores its own length, and readByteArray throws if the buffer length differs
			// from that stored length.
			dest.writeInt(s.length);
			dest.writeByteArray(s);
			long et = System.currentTimeMillis();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("VerificationData [cardHolderBillingAddress=");
		builder.append("null");
		builder.append(", cvSkipReason=null, additionalIdType=null, cvData=");
		builder.append("null");
		builder.append(", additionalIdRefNumber=");
		builder.append("null");
		builder.append(", pin=");
		builder.append("null");
		builder.append(", keySerialNumber=null]");
		return builder.toString();
	}

	public static final Creator<VerificationData> CREATOR = new Creator<VerificationData>() {
		public VerificationData createFromParcel(Parcel source) {
			VerificationData p = null;
			long st = System.currentTimeMillis();
			int size = source.readInt();
			// A negative or oversized count returns null before any allocation.
			if (size < 0 || size > source.dataAvail()) {
				return null;
			}
			byte[] bytes = new byte[size];
			source.readByteArray(bytes);
			try {
				String j = Compression.unzip(bytes);
				j.length();
				p = Compression.gson.fromJson(j, VerificationData.class);
				long et = System.currentTimeMillis();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return p;
		}

		public VerificationData[] newArray(int size) {
			return new VerificationData[size];
		}
	};
}
