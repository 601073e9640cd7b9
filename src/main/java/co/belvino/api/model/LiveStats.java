/*
 * Moves this model across Parcels by writing compressed Gson JSON behind an int length, then
 * rebuilding it from those two items in the same order. A failed write prints its error and writes
 * nothing. A failed decode prints its error and returns null.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class LiveStats implements Parcelable
{

    /**
     * Default Constructor
     */
    public LiveStats()
    {
    }


    /** 
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString()
    {
        // Fixed description; with no fields declared, the single listed entry is always null.
        return "LiveStats [stats=null]";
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
			// Gives the reader the size it needs for readByteArray's exact-length check.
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
    public static final Creator<LiveStats> CREATOR = new Creator<LiveStats>() {

        @Override
        public LiveStats createFromParcel(Parcel src)
        {
        	LiveStats self = null;
            long start = System.currentTimeMillis();
   		 
            int z_length = src.readInt();
	        final byte [] z_data = new byte[z_length];
	        src.readByteArray(z_data);
	        try {
	        	// Decompresses the bytes back into the JSON text that writeToParcel produced.
	        	String json = Compression.unzip(z_data);
	        	json.length();
	        	self = Compression.gson.fromJson(json, LiveStats.class);
	 
			} catch (Exception e2) {
				e2.printStackTrace();
			}
            long end = System.currentTimeMillis();
            return self;
            		
        }


        @Override
        public LiveStats[] newArray(int size)
        {
            return new LiveStats[size];
        }
    };
}
