/*
 * Writes DiscoveredVirtualTerminalService into a Parcel as zipped JSON and rebuilds it from that.
 * The writer produces JSON with Compression.gson, zips it, then writes the length and the byte
 * array. The creator mirrors these steps in the same order, and a decoding exception leaves it
 * returning null.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class DiscoveredVirtualTerminalService implements Parcelable{

	public static final Parcelable.Creator<DiscoveredVirtualTerminalService> CREATOR = new Parcelable.Creator<DiscoveredVirtualTerminalService>() {
		public DiscoveredVirtualTerminalService createFromParcel(Parcel in) {
			long s = System.currentTimeMillis();
			// Allocation happens before the try, so a bad length fails here instead of yielding
			// null.
			byte[] buff = new byte[in.readInt()];
	        in.readByteArray(buff);
			try {
				String json = Compression.unzip(buff);
				json.length();
				DiscoveredVirtualTerminalService obj = Compression.gson.fromJson(json, DiscoveredVirtualTerminalService.class);
				long t = System.currentTimeMillis() - s;
	        	return obj;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		public DiscoveredVirtualTerminalService[] newArray(int size) {
			return new DiscoveredVirtualTerminalService[size];
		}
	};
	@Override
	public final String toString() {
	return "DiscoveredVirtualTerminalService [endPoint=null"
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
			// Parcelable requires the writer's layout to match createFromParcel exactly: length
			// int first, then the array.
			byte[] json_bytes = Compression.zip(json);
			out.writeInt(json_bytes.length);
			out.writeByteArray(json_bytes);	 
            long t = System.currentTimeMillis() - s;			
		} catch (IOException e) {
			 e.printStackTrace();
		}
	}	
	
}
