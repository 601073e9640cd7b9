/*
 * Transfers a Store through an Android Parcel as compressed JSON. writeToParcel serializes with
 * Compression.gson and Compression.zip and writes the count and bytes; CREATOR reads them in that
 * order and rebuilds the object with Gson.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.compose.b_2;

import java.io.IOException;

import app.util.zip.Compression;

public class Store implements Parcelable {

	/**
	 * Gson builds the Store reflectively from the unzipped text, and any exception in that stage
	 * prints a trace and makes this return null.
	 */
	public static final Creator<Store> CREATOR = new Creator<Store>() {
		@Override
		public Store createFromParcel(Parcel in) {
			long _start = System.currentTimeMillis();
			byte[] b = new byte[in.readInt()];
			in.readByteArray(b);
			try {
				String json = Compression.unzip(b);
				int _inSize = json.length();
				Store obj = Compression.gson.fromJson(json, Store.class);
				long _end = System.currentTimeMillis();
				return obj;
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		public Store[] newArray(int size) {
			return new Store[size];
		}
	};

	/**
	 * Catches only IOException; anything else thrown by Gson or the Parcel calls propagates to the
	 * caller.
	 */
	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		long _start = System.currentTimeMillis();
		try {
			String json = Compression.gson.toJson(this);
			byte[] b = Compression.zip(json);
			dest.writeInt(b.length);
			dest.writeByteArray(b);
			long _end = System.currentTimeMillis();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns 0, so the parcel is not marked as holding file descriptors.
	 */
	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final String toString() {
		return b_2.concat("Store [address=null, fixedLocation=null, mockProcessor=null, longitude=null, latitude=null, subscribedBundles=null, supportedCardProducts=null, governmentIds=null, storeDevices=null, storeTerminalIds=null, _id=null, attributes=",
				"null", ", processorData=null, phone=", "null",
				", acquirer=null, processor=null, status=null, externalStoreId=null, gatewayStoreId=null, displayName=null, currency=null, emailAddress=null, timezone=null, catalogId=null, processorAdapterId=null, id=null]");
	}
}
