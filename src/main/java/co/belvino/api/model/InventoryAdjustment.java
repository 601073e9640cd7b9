/*
 * Lets this model travel through an Android Parcel by writing its Gson JSON in compressed form,
 * prefixed by the compressed length. The CREATOR reads the length, fills a buffer of that size,
 * decompresses it and parses it back into a new object. The writer and the reader depend on each
 * other's order: writeInt, then writeByteArray. A decoding failure yields null instead of an
 * exception.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ToStringText;

import java.io.IOException;

import app.util.zip.Compression;

public class InventoryAdjustment implements Parcelable
{

    /**
     * Default Constructor
     */
    public InventoryAdjustment()
    {
    }


    /** 
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString()
    {
        // starts the description with the two date fields
        return ToStringText.startWithFourParts("MM/dd/yyyy hh:mm a", "InventoryAdjustment [createdAt=", "null", ", updatedAt=", "null")
                .append(", status=null, type=null, id=null, name=null]").toString();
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
			// Gson renders the object by its runtime class, then Compression.zip turns the JSON
			// text into bytes.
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
    public static final Creator<InventoryAdjustment> CREATOR = new Creator<InventoryAdjustment>() {

        @Override
        public InventoryAdjustment createFromParcel(Parcel src)
        {
        	InventoryAdjustment self = null;
            long start = System.currentTimeMillis();
   		 
            int z_length = src.readInt();
	        final byte [] z_data = new byte[z_length];
	        // Android checks that the stored array length equals z_data.length and throws if it
	        // does not. The count read just before must therefore be the one the writer put there.
	        // This call is outside the try.
	        src.readByteArray(z_data);
	        try {
	        	String json = Compression.unzip(z_data);
	        	json.length();
	        	self = Compression.gson.fromJson(json, InventoryAdjustment.class);
	 
			} catch (Exception e2) {
				e2.printStackTrace();
			}
            long end = System.currentTimeMillis();
            return self;
            		
        }


        @Override
        public InventoryAdjustment[] newArray(int size)
        {
            return new InventoryAdjustment[size];
        }
    };
}
