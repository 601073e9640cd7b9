/*
 * Moves an instance across an Android Parcel as zipped Gson JSON. writeToParcel serializes the
 * object with the shared Compression.gson, compresses the text, and writes the byte length
 * followed by the bytes. The CREATOR reverses those steps in that order. The buffer allocation and
 * read sit outside the try, so a bad length reaches the caller. Errors during unzip or parsing are
 * printed and give a null result.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class IntentExtra implements Parcelable
{

    /**
     * Default Constructor
     */
    public IntentExtra()
    {
    }


    /** 
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString()
    {
        return "IntentExtra [booleanExtra=null, floatExtra=null, longExtra=null, stringExtra=null]";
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
			// Zipping happens before either write, so an IOException leaves nothing of this object
			// in the parcel.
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
    public static final Creator<IntentExtra> CREATOR = new Creator<IntentExtra>() {

        @Override
        public IntentExtra createFromParcel(Parcel src)
        {
        	IntentExtra self = null;
            long start = System.currentTimeMillis();
   		 
            int z_length = src.readInt();
	        final byte [] z_data = new byte[z_length];
	        src.readByteArray(z_data);
	        try {
	        	String json = Compression.unzip(z_data);
	        	// Throws NullPointerException if unzip returned null; the catch below turns that
	        	// into a null result.
	        	json.length();
	        	self = Compression.gson.fromJson(json, IntentExtra.class);
	 
			} catch (Exception e2) {
				e2.printStackTrace();
			}
            long end = System.currentTimeMillis();
            return self;
            		
        }


        @Override
        public IntentExtra[] newArray(int size)
        {
            return new IntentExtra[size];
        }
    };
}
