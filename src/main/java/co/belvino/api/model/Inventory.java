/*
 * Carries this record through Android Parcels as zipped Gson JSON. writeToParcel emits an int byte
 * count and then the compressed bytes. createFromParcel reads them back in that order, unzips
 * them, and has Gson build a fresh instance. The class declares no fields, so toString always
 * reports each one as null. Failures on either side are only printed.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ToStringText;

import java.io.IOException;

import app.util.zip.Compression;

public class Inventory implements Parcelable
{

    /**
     * Default Constructor
     */
    public Inventory()
    {
    }


    /** 
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString()
    {
        // starts the description with the two date fields
        return ToStringText.startWithFourParts("MM/dd/yyyy hh:mm a", "Inventory [createdAt=", "null", ", updatedAt=", "null")
                .append(", stockCount=null, availableCount=null, reOrderPoint=null, reOrderLevel=null, storeId=null]")
                .toString();
    }


    /**
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public final int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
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
			// The error is only printed, and writeToParcel returns normally.
			e.printStackTrace();
		}
        long end = System.currentTimeMillis();
       
    }


    /**
     * Parcelable Creator object
     */
    public static final Creator<Inventory> CREATOR = new Creator<Inventory>() {

        @Override
        public Inventory createFromParcel(Parcel src)
        {
        	Inventory self = null;
            long start = System.currentTimeMillis();
   		 
            int z_length = src.readInt();
	        // For example, a stored count of 240 gives a 240-byte buffer. A negative count throws
	        // NegativeArraySizeException here, outside the try, so it propagates to the caller.
	        final byte [] z_data = new byte[z_length];
	        src.readByteArray(z_data);
	        try {
	        	String json = Compression.unzip(z_data);
	        	json.length();
	        	self = Compression.gson.fromJson(json, Inventory.class);
	 
			} catch (Exception e2) {
				e2.printStackTrace();
			}
            long end = System.currentTimeMillis();
            return self;
            		
        }


        @Override
        public Inventory[] newArray(int size)
        {
            return new Inventory[size];
        }
    };
}
