/*
 * Packs DiscoveredNotificationService into a Parcel as a single zipped JSON payload and restores
 * it from one. The writer converts with Compression.gson, compresses, then writes the byte count
 * before the bytes. The creator reads those two items in that order, decompresses, and parses back
 * into a new instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class DiscoveredNotificationService implements Parcelable{

	public static final Parcelable.Creator<DiscoveredNotificationService> CREATOR = new Parcelable.Creator<DiscoveredNotificationService>() {
		public DiscoveredNotificationService createFromParcel(Parcel in) {
			long s = System.currentTimeMillis();
			// The buffer length comes straight from the parcel, so a parcel not produced by
			// writeToParcel can make this allocation arbitrarily large.
			byte[] buff = new byte[in.readInt()];
	        in.readByteArray(buff);
			try {
				String json = Compression.unzip(buff);
				json.length();
				DiscoveredNotificationService obj = Compression.gson.fromJson(json, DiscoveredNotificationService.class);
				long t = System.currentTimeMillis() - s;
	        	return obj;
			} catch (Exception e) {
				// Returning null after printing the trace means a failed decode shows up to
				// callers only as a null object.
				e.printStackTrace();
				return null;
			}
		}

		public DiscoveredNotificationService[] newArray(int size) {
			return new DiscoveredNotificationService[size];
		}
	};
	@Override
	public final String toString() {
	return "DiscoveredNotificationService [endPoint=null"
					+ "]";
    }
	@Override
	public final int describeContents() {
		return 0;
	}  
	@Override
	public final void writeToParcel(Parcel out, int flags) {
		long s = System.currentTimeMillis();
		try {
			String json = Compression.gson.toJson(this);
			byte[] json_bytes = Compression.zip(json);
			out.writeInt(json_bytes.length);
			out.writeByteArray(json_bytes);	 
            long t = System.currentTimeMillis() - s;			
		} catch (IOException e) {
			 e.printStackTrace();
		}
	}	
	
}
