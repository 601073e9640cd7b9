/*
 * Lets DiscoveredMothershipService be passed in an Android Parcel by storing it as gzip-style
 * compressed JSON. The writing side goes object to JSON to zipped bytes, then writes a length and
 * the array. The reading side reverses the chain and returns null if decompression or parsing
 * fails.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class DiscoveredMothershipService implements Parcelable{

	public static final Parcelable.Creator<DiscoveredMothershipService> CREATOR = new Parcelable.Creator<DiscoveredMothershipService>() {
		public DiscoveredMothershipService createFromParcel(Parcel in) {
			long s = System.currentTimeMillis();
			byte[] buff = new byte[in.readInt()];
	        in.readByteArray(buff);
			try {
				// unzip is expected to return the same JSON text that Compression.zip received in
				// writeToParcel.
				String json = Compression.unzip(buff);
				json.length();
				DiscoveredMothershipService obj = Compression.gson.fromJson(json, DiscoveredMothershipService.class);
				long t = System.currentTimeMillis() - s;
	        	return obj;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		public DiscoveredMothershipService[] newArray(int size) {
			return new DiscoveredMothershipService[size];
		}
	};
	@Override
	public final String toString() {
	return "DiscoveredMothershipService [endPoint=null"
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
			// Compression.gson is shared with the reader, so the JSON shape on both ends comes
			// from one Gson configuration.
			byte[] json_bytes = Compression.zip(json);
			out.writeInt(json_bytes.length);
			out.writeByteArray(json_bytes);	 
            long t = System.currentTimeMillis() - s;			
		} catch (IOException e) {
			 e.printStackTrace();
		}
	}	
	
}
