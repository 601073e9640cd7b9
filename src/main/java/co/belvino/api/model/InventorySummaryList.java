/*
 * Packs this list model into a Parcel as compressed Gson JSON: first an int giving the compressed
 * size, then the bytes. Reading runs in the same order, decompresses the bytes and hands the JSON
 * to Gson for a new instance. Exceptions inside either try are printed and suppressed. A failed
 * read therefore returns null, while a failed write leaves the parcel without this entry.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class InventorySummaryList implements Parcelable
{

    /**
     * Default Constructor
     */
    public InventorySummaryList()
    {
    }


    /** 
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString()
    {
        return "InventorySummaryList [items=null, links=null]";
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
			// If zip throws IOException, control jumps to the catch before anything is written.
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
    public static final Creator<InventorySummaryList> CREATOR = new Creator<InventorySummaryList>() {

        @Override
        public InventorySummaryList createFromParcel(Parcel src)
        {
        	InventorySummaryList self = null;
            long start = System.currentTimeMillis();
   		 
            int z_length = src.readInt();
	        final byte [] z_data = new byte[z_length];
	        // The array was sized from the stored count, which satisfies readByteArray's
	        // exact-length check.
	        src.readByteArray(z_data);
	        try {
	        	String json = Compression.unzip(z_data);
	        	json.length();
	        	self = Compression.gson.fromJson(json, InventorySummaryList.class);
	 
			} catch (Exception e2) {
				e2.printStackTrace();
			}
            long end = System.currentTimeMillis();
            return self;
            		
        }


        @Override
        public InventorySummaryList[] newArray(int size)
        {
            // Framework hook that creates a typed array whose slots are all null until they are
            // filled.
            return new InventorySummaryList[size];
        }
    };
}
