/*
 * Encodes this model for Android Parcels as zipped JSON from the shared Gson, with the compressed
 * size written first. The CREATOR reads the size, reads that many bytes, unzips them and has Gson
 * build an instance. The CREATOR and writeToParcel must keep the same order of reads and writes.
 * Decoding problems lead to a printed stack trace and a null result.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class LiveStream implements Parcelable
{

    /**
     * Default Constructor
     */
    public LiveStream()
    {
    }


    /** 
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString()
    {
        // Constant text; none of the listed fields exist, so all show null.
        return "LiveStream [type=null, body=null, businessId=null]";
    }


    /**
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public final int describeContents()
    {
        return 0;
    }


    /**
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
    	
        long start = System.currentTimeMillis();
        try {
			byte[] zipped = Compression.zip(Compression.gson.toJson(this));
			// Zipping finished before this line, so a zip failure skips both writes.
			dest.writeInt(zipped.length);
			dest.writeByteArray(zipped);
		} catch (IOException e) {
			e.printStackTrace();
		}
        long end = System.currentTimeMillis();
       
    }


    /**
     * Parcelable Creator object
     */
    public static final Creator<LiveStream> CREATOR = new Creator<LiveStream>() {

        @Override
        public LiveStream createFromParcel(Parcel src)
        {
        	LiveStream self = null;
            long start = System.currentTimeMillis();
   		 
            int z_length = src.readInt();
	        final byte [] z_data = new byte[z_length];
	        src.readByteArray(z_data);
	        try {
	        	String json = Compression.unzip(z_data);
	        	// Throws NullPointerException when unzip returned null; the catch then leaves self
	        	// as null.
	        	json.length();
	        	self = Compression.gson.fromJson(json, LiveStream.class);
	 
			} catch (Exception e2) {
				e2.printStackTrace();
			}
            long end = System.currentTimeMillis();
            return self;
            		
        }


        @Override
        public LiveStream[] newArray(int size)
        {
            return new LiveStream[size];
        }
    };
}
