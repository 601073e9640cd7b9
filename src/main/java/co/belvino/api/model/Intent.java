/*
 * Sends an instance of this model through an Android Parcel as compressed JSON. Compression.gson
 * turns the object into JSON, Compression.zip compresses it, and the result is written as an int
 * byte count followed by the bytes. The CREATOR reads those two items back in the same order,
 * unzips them and lets Gson build a new instance. Errors during compression or parsing are printed
 * and swallowed, so the reader can return null.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class Intent implements Parcelable
{

    /**
     * Default Constructor
     */
    public Intent()
    {
    }


    /** 
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString()
    {
        // Fixed text: the class declares no fields, so every listed field always prints as null.
        return "Intent [extras=null, packageName=null, className=null, action=null]";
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
			// The reader needs this count to allocate an array of exactly the size readByteArray
			// expects.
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
    public static final Creator<Intent> CREATOR = new Creator<Intent>() {

        @Override
        public Intent createFromParcel(Parcel src)
        {
        	Intent self = null;
            long start = System.currentTimeMillis();
   		 
            int z_length = src.readInt();
	        final byte [] z_data = new byte[z_length];
	        src.readByteArray(z_data);
	        try {
	        	String json = Compression.unzip(z_data);
	        	json.length();
	        	// If unzip or parsing throws, the assignment never happens and self stays null.
	        	self = Compression.gson.fromJson(json, Intent.class);
	 
			} catch (Exception e2) {
				e2.printStackTrace();
			}
            long end = System.currentTimeMillis();
            return self;
            		
        }


        @Override
        public Intent[] newArray(int size)
        {
            return new Intent[size];
        }
    };
}
