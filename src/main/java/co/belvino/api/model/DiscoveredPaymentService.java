/*
 * Exchanges DiscoveredPaymentService through Android Parcels using compressed JSON. writeToParcel
 * serializes with the shared Gson, zips the result and stores a length-prefixed array.
 * createFromParcel reads the length, fills a buffer of that size, unzips and deserializes,
 * returning null if that decoding throws.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class DiscoveredPaymentService implements Parcelable{

	public static final Parcelable.Creator<DiscoveredPaymentService> CREATOR = new Parcelable.Creator<DiscoveredPaymentService>() {
		public DiscoveredPaymentService createFromParcel(Parcel in) {
			long s = System.currentTimeMillis();
			// Parcel reads are positional, so this readInt must match the writeInt that
			// writeToParcel issues first.
			byte[] buff = new byte[in.readInt()];
	        in.readByteArray(buff);
			try {
				String json = Compression.unzip(buff);
				json.length();
				DiscoveredPaymentService obj = Compression.gson.fromJson(json, DiscoveredPaymentService.class);
				long t = System.currentTimeMillis() - s;
	        	return obj;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		public DiscoveredPaymentService[] newArray(int size) {
			return new DiscoveredPaymentService[size];
		}
	};
	@Override
	public final String toString() {
	return "DiscoveredPaymentService [endPoint=null"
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
			// flags is not consulted; every write produces the same length-and-bytes layout.
			byte[] json_bytes = Compression.zip(json);
			out.writeInt(json_bytes.length);
			out.writeByteArray(json_bytes);	 
            long t = System.currentTimeMillis() - s;			
		} catch (IOException e) {
			 e.printStackTrace();
		}
	}	
	
}
