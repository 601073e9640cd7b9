/*
 * Lets DiscoveredStatsService cross a Parcel as compressed JSON. Writing goes JSON, then zip, then
 * int length, then bytes. Reading consumes the int, allocates a buffer of that size, reads the
 * bytes, unzips and parses. Decode failures print a trace and yield null.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class DiscoveredStatsService implements Parcelable{

	public static final Parcelable.Creator<DiscoveredStatsService> CREATOR = new Parcelable.Creator<DiscoveredStatsService>() {
		public DiscoveredStatsService createFromParcel(Parcel in) {
			long s = System.currentTimeMillis();
			// A length of zero gives an empty buffer, which is then passed to unzip.
			byte[] buff = new byte[in.readInt()];
	        in.readByteArray(buff);
			try {
				String json = Compression.unzip(buff);
				json.length();
				DiscoveredStatsService obj = Compression.gson.fromJson(json, DiscoveredStatsService.class);
				long t = System.currentTimeMillis() - s;
	        	return obj;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		public DiscoveredStatsService[] newArray(int size) {
			return new DiscoveredStatsService[size];
		}
	};
	@Override
	public final String toString() {
	return "DiscoveredStatsService [endPoint=null"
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
			// If Gson's toJson throws instead, that is not an IOException and propagates to the
			// caller.
			byte[] json_bytes = Compression.zip(json);
			out.writeInt(json_bytes.length);
			out.writeByteArray(json_bytes);	 
            long t = System.currentTimeMillis() - s;			
		} catch (IOException e) {
			 e.printStackTrace();
		}
	}	
	
}
