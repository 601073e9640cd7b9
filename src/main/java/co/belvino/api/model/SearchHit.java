/*
 * Flattens a SearchHit into an Android Parcel by serializing it with Compression.gson, compressing
 * the JSON through Compression.zip, and writing the length and then the bytes. CREATOR performs
 * the reverse path: it reads the length, reads the bytes into an array of that size, calls
 * Compression.unzip and parses the text into a new SearchHit.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class SearchHit implements Parcelable {
   
   /**
    * Always returns the same literal text, with each of the ten listed fields shown as null.
    */
   @Override
   public final String toString() {
      return "SearchHit [intentedFor=null, link=null, subHits=null, displayTitle=null, displaySubTitle=null, displayType=null, displayAttribute1=null, status=null, id=null, type=null]";
   }
   
   @Override
   public final int describeContents() {
      return 0;
   }
   
   @Override
   public final void writeToParcel(Parcel out, int flags) {
      long st = System.currentTimeMillis();
      try{		
   		String temp = Compression.gson.toJson(this);
   		byte[] tempByteArray = Compression.zip(temp);

   		out.writeInt(tempByteArray.length);
   		// Parcel.writeByteArray also records the array's own length, so the stream holds the count
   		// twice: once from writeInt and once inside the array record.
   		out.writeByteArray(tempByteArray);
   	}catch(IOException e)
   	{
   		e.printStackTrace();
   	}
   	 long et = System.currentTimeMillis();
   }
   
   
   public static final Creator<SearchHit> CREATOR = new Creator() {
      @Override
      public final SearchHit createFromParcel(Parcel in) {
          long st = System.currentTimeMillis();
          SearchHit obj = null;
          int size = in.readInt();
          // The length read just before this is trusted as-is to size the buffer. With a stored
          // value of 64, a byte[64] is allocated and then filled.
          byte[] tempByteArray = new byte[size];
          in.readByteArray(tempByteArray);
          try{
        	   String temp = Compression.unzip(tempByteArray);
			      obj = Compression.gson.fromJson(temp, SearchHit.class);
        
          }catch(Exception e)
          {
            e.printStackTrace();
          }
          long et = System.currentTimeMillis();
          return obj;
          
      }
      
      @Override
      public final SearchHit[] newArray(int size) {
          return new SearchHit[size];
      }
   };
   
   
}
