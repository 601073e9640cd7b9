/*
 * Serializes DiscoveryProbeMatches into a Parcel by zipping its JSON form, and restores it by
 * unzipping and parsing. writeToParcel writes the compressed length and then the data. The creator
 * reads those two values, in that order, before it decodes anything, so the two methods share one
 * wire layout.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class DiscoveryProbeMatches implements Parcelable{

	public static final Parcelable.Creator<DiscoveryProbeMatches> CREATOR = new Parcelable.Creator<DiscoveryProbeMatches>() {
		public DiscoveryProbeMatches createFromParcel(Parcel in) {
			long s = System.currentTimeMillis();
			// Everything the creator reads comes from this one length-prefixed array.
			byte[] buff = new byte[in.readInt()];
	        in.readByteArray(buff);
			try {
				String json = Compression.unzip(buff);
				json.length();
				DiscoveryProbeMatches obj = Compression.gson.fromJson(json, DiscoveryProbeMatches.class);
				long t = System.currentTimeMillis() - s;
	        	return obj;
			} catch (Exception e) {
				// Any exception in decompression or Gson parsing is caught here, so the caller
				// receives null instead of an exception.
				e.printStackTrace();
				return null;
			}
		}

		public DiscoveryProbeMatches[] newArray(int size) {
			return new DiscoveryProbeMatches[size];
		}
	};
	@Override
	public final String toString() {
	return "DiscoveryProbeMatches [mockProcessor=null"
					+ ", client=null"
					+ ", processorFeatureMap=null"
					+ ", services=null"
					+ ", acquirer=null"
					+ ", processor=null"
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
			// zip turns the JSON string into bytes, and the length of that compressed array is
			// what the reader uses to size its buffer.
			byte[] json_bytes = Compression.zip(json);
			out.writeInt(json_bytes.length);
			out.writeByteArray(json_bytes);	 
            long t = System.currentTimeMillis() - s;			
		} catch (IOException e) {
			 e.printStackTrace();
		}
	}	
	
}
