/*
 * Lets this model pass through an Android Parcel as compressed Gson JSON. writeToParcel writes an
 * int with the compressed length, then the bytes. createFromParcel reads the int, allocates a
 * buffer of exactly that size, reads into it, unzips it and asks Gson for a new instance. toString
 * returns fixed text with nulls. Errors during compression or parsing are printed and swallowed.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ToStringText;

import java.io.IOException;

import app.util.zip.Compression;

public class LoyaltyCustomer implements Parcelable
{

    /**
     * Default Constructor
     */
    public LoyaltyCustomer()
    {
    }


    /** 
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString()
    {
        // starts the description with the two date fields
        return ToStringText.startWithFourParts("MM/dd/yyyy hh:mm a", "LoyaltyCustomer [createdAt=", "null", ", updatedAt=", "null")
                .append(", _id=null, identifiers=null, providerVerification=null, id=null, provider=null, firstName=null, lastName=null, businessId=null]")
                .toString();
    }


    /**
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public final int describeContents()
    {
        // No file descriptors are in the payload, so no content flags are set.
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
			// Android stores the array with its own length, so the reader's buffer has to match
			// it.
			dest.writeByteArray(zipped);
		} catch (IOException e) {
			e.printStackTrace();
		}
        long end = System.currentTimeMillis();
       
    }


    /**
     * Parcelable Creator object
     */
    public static final Creator<LoyaltyCustomer> CREATOR = new Creator<LoyaltyCustomer>() {

        @Override
        public LoyaltyCustomer createFromParcel(Parcel src)
        {
        	LoyaltyCustomer self = null;
            long start = System.currentTimeMillis();
   		 
            int z_length = src.readInt();
	        final byte [] z_data = new byte[z_length];
	        src.readByteArray(z_data);
	        try {
	        	// Anything thrown from here to the Gson call is caught, leaving the result null.
	        	String json = Compression.unzip(z_data);
	        	json.length();
	        	self = Compression.gson.fromJson(json, LoyaltyCustomer.class);
	 
			} catch (Exception e2) {
				e2.printStackTrace();
			}
            long end = System.currentTimeMillis();
            return self;
            		
        }


        // Creates a typed array for the framework; the elements stay null until they are filled.
        @Override
        public LoyaltyCustomer[] newArray(int size)
        {
            return new LoyaltyCustomer[size];
        }
    };
}
