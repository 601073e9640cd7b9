/*
 * Writes this model into a Parcel as zipped Gson JSON with a leading int length, and reads it back
 * the same way through CREATOR. The reader must consume the int before the bytes, because the int
 * sizes the buffer. Compression and parsing errors are printed, and on a failed read the caller
 * gets null.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class KeyData implements Parcelable
{

    /**
     * Default Constructor
     */
    public KeyData()
    {
    }


    /** 
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString()
    {
        // Fixed string: no fields exist, so every value is shown as null.
        return "KeyData [encrypted=null, id=null, value=null, version=null]";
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
			// Parcel.writeByteArray records its own length as well, which readByteArray later
			// checks against the buffer size.
			dest.writeByteArray(zipped);
		} catch (IOException e) {
			e.printStackTrace();
		}
        long end = System.currentTimeMillis();
       
    }


    /**
     * Parcelable Creator object
     */
    public static final Creator<KeyData> CREATOR = new Creator<KeyData>() {

        @Override
        public KeyData createFromParcel(Parcel src)
        {
        	KeyData self = null;
            long start = System.currentTimeMillis();
   		 
            int z_length = src.readInt();
	        final byte [] z_data = new byte[z_length];
	        src.readByteArray(z_data);
	        try {
	        	String json = Compression.unzip(z_data);
	        	json.length();
	        	self = Compression.gson.fromJson(json, KeyData.class);
	 
			} catch (Exception e2) {
				// Any exception from unzip, the length call or Gson ends here, and null is
				// returned.
				e2.printStackTrace();
			}
            long end = System.currentTimeMillis();
            return self;
            		
        }


        @Override
        public KeyData[] newArray(int size)
        {
            return new KeyData[size];
        }
    };
}
