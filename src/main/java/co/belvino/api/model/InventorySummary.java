/*
 * Serializes this model to Gson JSON, compresses it, and stores it in a Parcel as a
 * length-prefixed byte array. The CREATOR undoes the same steps to restore an instance. Because
 * the class declares no fields, toString prints a fixed listing with null values. Errors during
 * compression or parsing are printed rather than thrown, and a failed read returns null.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class InventorySummary implements Parcelable
{

    /**
     * Default Constructor
     */
    public InventorySummary()
    {
    }


    /** 
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString()
    {
        // Constant output that does not depend on the instance's state.
        return "InventorySummary [stockCount=null, availableCount=null, reOrderPoint=null, reOrderLevel=null, productId=null, productName=null, productShortCode=null, sku=null, storeId=null]";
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
			dest.writeByteArray(zipped);
		} catch (IOException e) {
			e.printStackTrace();
		}
        long end = System.currentTimeMillis();
       
    }


    /**
     * Parcelable Creator object
     */
    public static final Creator<InventorySummary> CREATOR = new Creator<InventorySummary>() {

        @Override
        public InventorySummary createFromParcel(Parcel src)
        {
        	InventorySummary self = null;
            long start = System.currentTimeMillis();
   		 
            // Read before the bytes, matching the writer's order of writeInt and then
            // writeByteArray.
            int z_length = src.readInt();
	        final byte [] z_data = new byte[z_length];
	        src.readByteArray(z_data);
	        try {
	        	String json = Compression.unzip(z_data);
	        	json.length();
	        	self = Compression.gson.fromJson(json, InventorySummary.class);
	 
			} catch (Exception e2) {
				e2.printStackTrace();
			}
            long end = System.currentTimeMillis();
            // Null here means that unzip or parsing failed, so callers must check for it.
            return self;
            		
        }


        @Override
        public InventorySummary[] newArray(int size)
        {
            return new InventorySummary[size];
        }
    };
}
