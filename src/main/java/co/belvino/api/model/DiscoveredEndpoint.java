/*
 * Moves a DiscoveredEndpoint through a Parcel as one compressed JSON blob. writeToParcel records
 * the zipped length and then the bytes. createFromParcel allocates exactly that many bytes, reads
 * them, unzips and hands the text to Compression.gson. Both methods rely on the same field order
 * in the parcel.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class DiscoveredEndpoint implements Parcelable{
	
	public static final Parcelable.Creator<DiscoveredEndpoint> CREATOR = new Parcelable.Creator<DiscoveredEndpoint>() {
		public DiscoveredEndpoint createFromParcel(Parcel in) {
			long s = System.currentTimeMillis();
			// The readInt here consumes the value written by out.writeInt, so nothing else may be
			// read from the parcel between writer and reader.
			byte[] buff = new byte[in.readInt()];
	        in.readByteArray(buff);
			try {
				String json = Compression.unzip(buff);
				json.length();
				DiscoveredEndpoint obj = Compression.gson.fromJson(json, DiscoveredEndpoint.class);
				long t = System.currentTimeMillis() - s;
	        	return obj;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		public DiscoveredEndpoint[] newArray(int size) {
			return new DiscoveredEndpoint[size];
		}
	};
	@Override
	public final String toString() {
	return "DiscoveredEndpoint [httpConnectTimeout=null"
			+ ", httpReadTimeout=null, address=null"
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
			// For example, if zip yields 120 bytes, the parcel holds 120 followed by the 120-byte
			// array, and the reader allocates new byte[120].
			out.writeInt(json_bytes.length);
			out.writeByteArray(json_bytes);	 
            long t = System.currentTimeMillis() - s;			
		} catch (IOException e) {
			 e.printStackTrace();
		}
	}
	
}
