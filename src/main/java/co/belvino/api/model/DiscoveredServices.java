/*
 * Stores DiscoveredServices in a Parcel as zipped JSON and reads it back the same way.
 * writeToParcel runs Gson, then Compression.zip, and writes the byte count and the bytes.
 * createFromParcel reads the count, reads that many bytes, unzips and parses, printing the trace
 * and returning null when decoding throws. toString builds its text from constant literals only.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.text.SimpleDateFormat;

import app.util.zip.Compression;

public class DiscoveredServices implements Parcelable{

	public static final Parcelable.Creator<DiscoveredServices> CREATOR = new Parcelable.Creator<DiscoveredServices>() {
		public DiscoveredServices createFromParcel(Parcel in) {
			long s = System.currentTimeMillis();
			// The length read here sizes the array that readByteArray fills next; the writer puts
			// this int in the parcel ahead of the bytes.
			byte[] buff = new byte[in.readInt()];
	        in.readByteArray(buff);
			try {
				String json = Compression.unzip(buff);
				json.length();
				DiscoveredServices obj = Compression.gson.fromJson(json, DiscoveredServices.class);
				long t = System.currentTimeMillis() - s;
	        	return obj;
			} catch (Exception e) {
				// Parcel read errors above happen outside this try, so only unzip and Gson
				// failures end up here.
				e.printStackTrace();
				return null;
			}
		}

		public DiscoveredServices[] newArray(int size) {
			return new DiscoveredServices[size];
		}
	};
	@Override
	public final String toString() {
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
	return "DiscoveredServices [serverTime=" + "null"
					+ ", appUpdateService=null"
					+ ", billingService=null"
					+ ", businessService=null"
					+ ", catalogService=null"
					+ ", cloudMessageService="
					+ "null, emailService=null"
					+ ", mothershipService=null"
					+ ", notificationService=null"
					+ ", paymentService=null"
					+ ", statsService=null, vtService="
					+ "null, revokedKeys=null"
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
			// Gson serializes through the shared Compression.gson, which the creator also uses to
			// parse.
			String json = Compression.gson.toJson(this);
			byte[] json_bytes = Compression.zip(json);
			out.writeInt(json_bytes.length);
			// writeByteArray stores its own length ahead of the data, so the parcel carries the
			// byte count twice: once from writeInt and once from this call.
			out.writeByteArray(json_bytes);	 
            long t = System.currentTimeMillis() - s;			
		} catch (IOException e) {
			 e.printStackTrace();
		}
	}	
	
}
