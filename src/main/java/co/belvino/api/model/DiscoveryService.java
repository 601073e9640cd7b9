/*
 * Moves DiscoveryService through Android Parcels as zipped JSON. writeToParcel turns the object
 * into JSON with Compression.gson, compresses it, and writes a length followed by the bytes.
 * createFromParcel reads the same two items, unzips, and parses into a fresh instance, returning
 * null if that fails.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class DiscoveryService implements Parcelable{

	public static final Parcelable.Creator<DiscoveryService> CREATOR = new Parcelable.Creator<DiscoveryService>() {
		public DiscoveryService createFromParcel(Parcel in) {
			long s = System.currentTimeMillis();
			// Reading must begin at the int that writeToParcel wrote first, or the buffer size
			// will be wrong.
			byte[] buff = new byte[in.readInt()];
	        in.readByteArray(buff);
			try {
				String json = Compression.unzip(buff);
				json.length();
				DiscoveryService obj = Compression.gson.fromJson(json, DiscoveryService.class);
				long t = System.currentTimeMillis() - s;
	        	return obj;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		public DiscoveryService[] newArray(int size) {
			return new DiscoveryService[size];
		}
	};
	@Override
	public final String toString() {
	return "DiscoveryService [endPoint=null"
					+ ", parameters=null"
					+ ", name=null"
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
			// An IOException from zip is printed and swallowed, so the call returns normally with
			// nothing written.
			byte[] json_bytes = Compression.zip(json);
			out.writeInt(json_bytes.length);
			out.writeByteArray(json_bytes);	 
            long t = System.currentTimeMillis() - s;			
		} catch (IOException e) {
			 e.printStackTrace();
		}
	}	
	
}
