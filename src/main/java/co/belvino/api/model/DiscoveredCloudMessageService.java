/*
 * Turns a DiscoveredCloudMessageService into zipped JSON bytes for a Parcel and rebuilds it from
 * them. The writer emits an int byte count followed by the byte array. The CREATOR reads the count
 * first, then the bytes, then unzips and parses with the same Compression.gson instance, so any
 * change to the layout must touch both paths.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class DiscoveredCloudMessageService implements Parcelable{

	public static final Parcelable.Creator<DiscoveredCloudMessageService> CREATOR = new Parcelable.Creator<DiscoveredCloudMessageService>() {
		public DiscoveredCloudMessageService createFromParcel(Parcel in) {
			long s = System.currentTimeMillis();
			byte[] buff = new byte[in.readInt()];
	        in.readByteArray(buff);
			try {
				String json = Compression.unzip(buff);
				json.length();
				DiscoveredCloudMessageService obj = Compression.gson.fromJson(json, DiscoveredCloudMessageService.class);
				long t = System.currentTimeMillis() - s;
	        	return obj;
			} catch (Exception e) {
				// An exception from unzip or from Gson parsing is printed and the creator returns
				// null, so code that unparcels this type has to expect null.
				e.printStackTrace();
				return null;
			}
		}

		public DiscoveredCloudMessageService[] newArray(int size) {
			return new DiscoveredCloudMessageService[size];
		}
	};
	@Override
	public final String toString() {
	return "DiscoveredCloudMessageService [endPoint=null"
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
			// The count goes in before the bytes because createFromParcel must know the array size
			// before it can call readByteArray.
			out.writeInt(json_bytes.length);
			out.writeByteArray(json_bytes);	 
            long t = System.currentTimeMillis() - s;			
		} catch (IOException e) {
			 e.printStackTrace();
		}
	}	
	
}
