/*
 * Stores this model in an Android Parcel as a compressed Gson JSON payload preceded by its byte
 * length. CREATOR reads the length, fills a buffer of that size, unzips it and parses a new
 * object. Errors in compression or decoding are printed, not thrown, so createFromParcel can
 * return null.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class Link implements Parcelable
{

    /**
     * Default Constructor
     */
    public Link()
    {
    }


    /** 
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString()
    {
        // Constant text; each field appears as null because the class holds no state.
        return "Link [href=null, rel=null, method=null]";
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
			dest.writeInt(zipped.length);
			// Follows the length so the reader can allocate the right buffer before this read.
			dest.writeByteArray(zipped);
		} catch (IOException e) {
			e.printStackTrace();
		}
        long end = System.currentTimeMillis();
       
    }


    /**
     * Parcelable Creator object
     */
    public static final Creator<Link> CREATOR = new Creator<Link>() {

        @Override
        public Link createFromParcel(Parcel src)
        {
        	Link self = null;
            long start = System.currentTimeMillis();
   		 
            // Read first; for example, a value of 64 produces a 64-byte buffer, and a negative
            // value throws NegativeArraySizeException to the caller.
            int z_length = src.readInt();
	        final byte [] z_data = new byte[z_length];
	        src.readByteArray(z_data);
	        try {
	        	String json = Compression.unzip(z_data);
	        	json.length();
	        	self = Compression.gson.fromJson(json, Link.class);
	 
			} catch (Exception e2) {
				e2.printStackTrace();
			}
            long end = System.currentTimeMillis();
            return self;
            		
        }


        @Override
        public Link[] newArray(int size)
        {
            return new Link[size];
        }
    };
}
