/*
 * Passes DiscoveryEndpoint through a Parcel as compressed Gson JSON. The writer stores an int byte
 * count and then the zipped array. The creator reads them back in that order, decompresses, and
 * parses with the same Gson instance. When unzip or parsing throws, it prints the trace and
 * returns null.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class DiscoveryEndpoint implements Parcelable{

	public static final Parcelable.Creator<DiscoveryEndpoint> CREATOR = new Parcelable.Creator<DiscoveryEndpoint>() {
		public DiscoveryEndpoint createFromParcel(Parcel in) {
			long s = System.currentTimeMillis();
			// Allocation size equals the writer's json_bytes.length, for example 300 bytes when
			// zip produced 300.
			byte[] buff = new byte[in.readInt()];
	        in.readByteArray(buff);
			try {
				String json = Compression.unzip(buff);
				json.length();
				DiscoveryEndpoint obj = Compression.gson.fromJson(json, DiscoveryEndpoint.class);
				long t = System.currentTimeMillis() - s;
	        	return obj;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		public DiscoveryEndpoint[] newArray(int size) {
			return new DiscoveryEndpoint[size];
		}
	};
	@Override
	public final String toString() {
	return "DiscoveryEndpoint [parameters=null"
					+ ", address=null"
					+ ", version=null"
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
			// The JSON comes from Gson reflecting over this instance, so the parcel reflects
			// whatever fields Gson sees at write time.
			byte[] json_bytes = Compression.zip(json);
			out.writeInt(json_bytes.length);
			out.writeByteArray(json_bytes);	 
            long t = System.currentTimeMillis() - s;			
		} catch (IOException e) {
			 e.printStackTrace();
		}
	}	
	
}
