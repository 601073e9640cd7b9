/*
 * Passes instances of this model through Android Parcels as zipped JSON from the shared
 * Compression.gson. writeToParcel writes the compressed size and then the bytes. The CREATOR reads
 * them in the same order, decompresses the data and rebuilds the object with Gson. toString gives
 * constant text, with every field shown as null.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ToStringText;

import java.io.IOException;

import app.util.zip.Compression;

public class InventoryAdjustmentItem implements Parcelable
{

    /**
     * Default Constructor
     */
    public InventoryAdjustmentItem()
    {
    }


    /** 
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString()
    {
        // starts the description with the two date fields
        return ToStringText.startWithFourParts("MM/dd/yyyy hh:mm a", "InventoryAdjustmentItem [createdAt=", "null", ", updatedAt=", "null")
                .append(", unitCost=null, adjustCount=null, investmentAdjustmentId=null, inventoryId=null]").toString();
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
			// Written first so the reader can size its buffer. writeByteArray also stores its own
			// length, and that length must match the reader's array.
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
    public static final Creator<InventoryAdjustmentItem> CREATOR = new Creator<InventoryAdjustmentItem>() {

        @Override
        public InventoryAdjustmentItem createFromParcel(Parcel src)
        {
        	InventoryAdjustmentItem self = null;
            long start = System.currentTimeMillis();
   		 
            int z_length = src.readInt();
	        final byte [] z_data = new byte[z_length];
	        src.readByteArray(z_data);
	        try {
	        	String json = Compression.unzip(z_data);
	        	json.length();
	        	// Builds a fresh instance of exactly this class from the JSON. When anything in
	        	// the try fails, self stays null.
	        	self = Compression.gson.fromJson(json, InventoryAdjustmentItem.class);
	 
			} catch (Exception e2) {
				e2.printStackTrace();
			}
            long end = System.currentTimeMillis();
            return self;
            		
        }


        // Used by the framework to create typed arrays; every slot starts as null.
        @Override
        public InventoryAdjustmentItem[] newArray(int size)
        {
            return new InventoryAdjustmentItem[size];
        }
    };
}
