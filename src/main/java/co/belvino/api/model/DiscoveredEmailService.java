/*
 * Serializes DiscoveredEmailService to a Parcel by writing Gson JSON that has been passed through
 * Compression.zip. It reads the object back by reversing those steps: int length, bytes, unzip,
 * parse. Parcel I/O stays outside the JSON step, so parcel contents depend only on what Gson emits
 * for this class.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class DiscoveredEmailService implements Parcelable{

	public static final Parcelable.Creator<DiscoveredEmailService> CREATOR = new Parcelable.Creator<DiscoveredEmailService>() {
		public DiscoveredEmailService createFromParcel(Parcel in) {
			long s = System.currentTimeMillis();
			// A negative length prefix throws NegativeArraySizeException here, before the try, so
			// that error reaches the caller instead of producing null.
			byte[] buff = new byte[in.readInt()];
	        in.readByteArray(buff);
			try {
				String json = Compression.unzip(buff);
				json.length();
				DiscoveredEmailService obj = Compression.gson.fromJson(json, DiscoveredEmailService.class);
				long t = System.currentTimeMillis() - s;
	        	return obj;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		public DiscoveredEmailService[] newArray(int size) {
			return new DiscoveredEmailService[size];
		}
	};
	@Override
	public final String toString() {
	return "DiscoveredEmailService [endPoint=null"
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
			// Gson output is compressed first, and its length is what gets recorded next.
			byte[] json_bytes = Compression.zip(json);
			out.writeInt(json_bytes.length);
			out.writeByteArray(json_bytes);	 
            long t = System.currentTimeMillis() - s;			
		} catch (IOException e) {
			 e.printStackTrace();
		}
	}	
	
}
