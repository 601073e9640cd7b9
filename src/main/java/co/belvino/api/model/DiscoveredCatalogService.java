/*
 * Carries a DiscoveredCatalogService across Android Parcel boundaries as compressed JSON rather
 * than writing fields one by one. writeToParcel serializes the object with the shared
 * Compression.gson, zips the text and writes a length-prefixed byte array.
 * CREATOR.createFromParcel reads that same layout back in the same order, so both sides must
 * change together.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class DiscoveredCatalogService implements Parcelable{

	public static final Parcelable.Creator<DiscoveredCatalogService> CREATOR = new Parcelable.Creator<DiscoveredCatalogService>() {
		public DiscoveredCatalogService createFromParcel(Parcel in) {
			long s = System.currentTimeMillis();
			// The leading int sizes the buffer, and readByteArray then fills it from the byte
			// array that writeByteArray stored after that int.
			byte[] buff = new byte[in.readInt()];
	        in.readByteArray(buff);
			try {
				String json = Compression.unzip(buff);
				json.length();
				DiscoveredCatalogService obj = Compression.gson.fromJson(json, DiscoveredCatalogService.class);
				long t = System.currentTimeMillis() - s;
	        	return obj;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		public DiscoveredCatalogService[] newArray(int size) {
			return new DiscoveredCatalogService[size];
		}
	};
	@Override
	public final String toString() {
	return "DiscoveredCatalogService [endPoint=null"
					+ ", syncFrequency=null"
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
			// zip runs before any write, so an IOException from it leaves nothing of this object
			// in the parcel.
			byte[] json_bytes = Compression.zip(json);
			out.writeInt(json_bytes.length);
			out.writeByteArray(json_bytes);	 
            long t = System.currentTimeMillis() - s;			
		} catch (IOException e) {
			 e.printStackTrace();
		}
	}	
	
}
