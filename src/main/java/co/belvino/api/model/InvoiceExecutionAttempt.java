/*
 * Turns this model into Gson JSON, zips it, and writes it to an Android Parcel as a byte count
 * followed by the compressed bytes. The CREATOR mirrors that sequence: it reads the count, fills
 * an exactly sized buffer, unzips the buffer and lets Gson create the instance. toString returns
 * fixed text with null for every field. Failures during compression or parsing are printed and
 * swallowed.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ToStringText;

import java.io.IOException;

import app.util.zip.Compression;

public class InvoiceExecutionAttempt implements Parcelable
{

    /**
     * Default Constructor
     */
    public InvoiceExecutionAttempt()
    {
    }


    /** 
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString()
    {
        // starts the description with the two date fields
        return ToStringText.startWithFourParts("MM/dd/yyyy hh:mm a", "InvoiceExecutionAttempt [createdAt=", "null", ", updatedAt=", "null")
                .append(", status=null, customerInvoiceId=null, customerInvoicePayAttemptId=null, businessId=null, storeId=null, requestId=null]")
                .toString();
    }


    /**
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public final int describeContents()
    {
        // No special content such as file descriptors is written, so the method returns 0.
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
			// Serializes the object through the shared Gson instance and then compresses the JSON
			// text.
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
    public static final Creator<InvoiceExecutionAttempt> CREATOR = new Creator<InvoiceExecutionAttempt>() {

        @Override
        public InvoiceExecutionAttempt createFromParcel(Parcel src)
        {
        	InvoiceExecutionAttempt self = null;
            long start = System.currentTimeMillis();
   		 
            int z_length = src.readInt();
	        final byte [] z_data = new byte[z_length];
	        // Android's readByteArray throws if its length differs from z_data.length; that
	        // exception is not caught here.
	        src.readByteArray(z_data);
	        try {
	        	String json = Compression.unzip(z_data);
	        	json.length();
	        	self = Compression.gson.fromJson(json, InvoiceExecutionAttempt.class);
	 
			} catch (Exception e2) {
				e2.printStackTrace();
			}
            long end = System.currentTimeMillis();
            // The result is a new instance, or null when unzip or Gson threw.
            return self;
            		
        }


        @Override
        public InvoiceExecutionAttempt[] newArray(int size)
        {
            return new InvoiceExecutionAttempt[size];
        }
    };
}
