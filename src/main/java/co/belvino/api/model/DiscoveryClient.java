/*
 * Encodes DiscoveryClient for Android Parcels as one compressed JSON payload. writeToParcel
 * converts through the shared Compression.gson, zips the text and writes the zipped size followed
 * by the bytes. createFromParcel reads the size, then the bytes, then unzips and parses, returning
 * null when that throws.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class DiscoveryClient implements Parcelable{

	public static final Parcelable.Creator<DiscoveryClient> CREATOR = new Parcelable.Creator<DiscoveryClient>() {
		public DiscoveryClient createFromParcel(Parcel in) {
			long s = System.currentTimeMillis();
			// The size prefix is needed because readByteArray fills a caller-supplied array whose
			// length must already be known.
			byte[] buff = new byte[in.readInt()];
	        in.readByteArray(buff);
			try {
				String json = Compression.unzip(buff);
				json.length();
				DiscoveryClient obj = Compression.gson.fromJson(json, DiscoveryClient.class);
				long t = System.currentTimeMillis() - s;
	        	return obj;
			} catch (Exception e) {
				// A null return means decoding failed; createFromParcel does not report the cause
				// any other way.
				e.printStackTrace();
				return null;
			}
		}

		public DiscoveryClient[] newArray(int size) {
			return new DiscoveryClient[size];
		}
	};
	@Override
	public final String toString() {
	return "DiscoveryClient [serial=null"
					+ ", deviceId=null"
					+ ", build=null"
					+ ", agent=null"
					+ ", agentVersion=null"
					+ ", gpsLocation=null"
					+ ", buildType=null"
					+ ", keyState=null"
					+ ", tamperState=null"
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
			// Zipping happens before anything is written, so the parcel only changes after
			// compression succeeds.
			byte[] json_bytes = Compression.zip(json);
			out.writeInt(json_bytes.length);
			out.writeByteArray(json_bytes);	 
            long t = System.currentTimeMillis() - s;			
		} catch (IOException e) {
			 e.printStackTrace();
		}
	}	
	
}
