/*
 * Serializes this order model to JSON with the shared Compression.gson, compresses it, and places
 * it in a Parcel as a length followed by bytes. The CREATOR performs the inverse in the same
 * sequence and returns a fresh instance, or null when decompression or parsing fails. toString
 * prints fixed text in which every field, including the flags and dates, is null.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ToStringText;

import java.io.IOException;

import app.util.zip.Compression;

public class Order implements Parcelable
{

    /**
     * Default Constructor
     */
    public Order()
    {
    }


    /** 
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString()
    {
        // starts the description with the flags and the two date fields
        return ToStringText.startWithFourParts("MM/dd/yyyy hh:mm a", "Order [taxExempted=null, valid=null, createdAt=", "null", ", updatedAt=",
                "null")
                .append(", context=null, discounts=null, fees=null, links=null, items=null, transactions=null, _id=null, customerUserId=null, amounts=null, statuses=null, stayType=null, orderNumber=null, notes=null, id=null, parentId=null]")
                .toString();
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
			// The int comes first so the reader can size its buffer exactly. A change in order
			// here must be matched in createFromParcel.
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
    public static final Creator<Order> CREATOR = new Creator<Order>() {

        @Override
        public Order createFromParcel(Parcel src)
        {
        	Order self = null;
            long start = System.currentTimeMillis();
   		 
            int z_length = src.readInt();
	        final byte [] z_data = new byte[z_length];
	        src.readByteArray(z_data);
	        try {
	        	String json = Compression.unzip(z_data);
	        	json.length();
	        	// Gson uses this class literal, so the result is always of this exact type.
	        	self = Compression.gson.fromJson(json, Order.class);
	 
			} catch (Exception e2) {
				// Only prints the error; the method still returns normally, with null.
				e2.printStackTrace();
			}
            long end = System.currentTimeMillis();
            return self;
            		
        }


        @Override
        public Order[] newArray(int size)
        {
            return new Order[size];
        }
    };
}
