/*
 * Carries this amounts model through Android Parcels as compressed Gson JSON. The writer emits the
 * compressed size and then the bytes. The reader takes the size, reads exactly that many bytes,
 * decompresses them and rebuilds the object with Gson. Failures are printed rather than thrown,
 * and a failed read returns null.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class OrderAmounts implements Parcelable
{

    /**
     * Default Constructor
     */
    public OrderAmounts()
    {
    }


    /** 
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString()
    {
        // Fixed string: the class declares no fields, so every amount shows null.
        return "OrderAmounts [subTotal=null, discountTotal=null, feeTotal=null, taxTotal=null, netTotal=null, currency=null, authorizedTotals=null, voidedTotals=null, capturedTotals=null, refundedTotals=null, savedTotals=null]";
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
			// Converts the object to JSON through Gson, then compresses that text before anything
			// is written.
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
    public static final Creator<OrderAmounts> CREATOR = new Creator<OrderAmounts>() {

        @Override
        public OrderAmounts createFromParcel(Parcel src)
        {
        	OrderAmounts self = null;
            long start = System.currentTimeMillis();
   		 
            int z_length = src.readInt();
	        // For example, a stored size of 512 yields a 512-byte array. readByteArray then
	        // rejects the data if the stored length differs.
	        final byte [] z_data = new byte[z_length];
	        src.readByteArray(z_data);
	        try {
	        	String json = Compression.unzip(z_data);
	        	json.length();
	        	self = Compression.gson.fromJson(json, OrderAmounts.class);
	 
			} catch (Exception e2) {
				e2.printStackTrace();
			}
            long end = System.currentTimeMillis();
            return self;
            		
        }


        @Override
        public OrderAmounts[] newArray(int size)
        {
            // Framework helper that returns a typed array of the requested size, with every slot
            // null.
            return new OrderAmounts[size];
        }
    };
}
