/*
 * Parcels a DiscoveredTerminal by compressing its Gson JSON into one byte array behind an int
 * length. CREATOR reverses that: read the length, fill a buffer of that size, unzip it, and
 * deserialize through the same Compression.gson. An exception during unzip or parsing is printed
 * and leads to a null result.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class DiscoveredTerminal implements Parcelable{

	public static final Parcelable.Creator<DiscoveredTerminal> CREATOR = new Parcelable.Creator<DiscoveredTerminal>() {
		public DiscoveredTerminal createFromParcel(Parcel in) {
			long s = System.currentTimeMillis();
			// The reader depends on the writer putting the length before the bytes; swapping their
			// order on either side breaks decoding.
			byte[] buff = new byte[in.readInt()];
	        in.readByteArray(buff);
			try {
				String json = Compression.unzip(buff);
				json.length();
				DiscoveredTerminal obj = Compression.gson.fromJson(json, DiscoveredTerminal.class);
				long t = System.currentTimeMillis() - s;
	        	return obj;
			} catch (Exception e) {
				// A null here flows into whatever collection or caller requested the Parcelable.
				e.printStackTrace();
				return null;
			}
		}

		public DiscoveredTerminal[] newArray(int size) {
			return new DiscoveredTerminal[size];
		}
	};
	@Override
	public final String toString() {
	return "DiscoveredTerminal [activations=null"
					+ ", potentialBusinesses=null"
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
			out.writeInt(json_bytes.length);
			out.writeByteArray(json_bytes);	 
            long t = System.currentTimeMillis() - s;			
		} catch (IOException e) {
			 e.printStackTrace();
		}
	}	
	
}
