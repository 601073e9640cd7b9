/*
 * Sends a SearchSubHit through an Android Parcel as a compressed JSON blob. writeToParcel
 * serializes with Compression.gson, compresses with Compression.zip, and writes the blob's size
 * before the blob. CREATOR reads them back in that order, decompresses with Compression.unzip and
 * parses a new SearchSubHit from the text.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class SearchSubHit implements Parcelable {
   
   @Override
   public final String toString() {
      return "SearchSubHit [intentedFor=null, link=null, displayTitle=null, displaySubTitle=null, displayType=null, displayAttribute1=null, status=null, id=null, type=null]";
   }
   
   @Override
   public final int describeContents() {
      return 0;
   }
   
   @Override
   public final void writeToParcel(Parcel out, int flags) {
      long st = System.currentTimeMillis();
      try{		
   		// Serialization happens inside the try, so an IOException from zip leaves the parcel
   		// without this object's count or bytes, and the exception is only printed.
   		String temp = Compression.gson.toJson(this);
   		byte[] tempByteArray = Compression.zip(temp);

   		out.writeInt(tempByteArray.length);
   		out.writeByteArray(tempByteArray);
   	}catch(IOException e)
   	{
   		e.printStackTrace();
   	}
   	 long et = System.currentTimeMillis();
   }
   
   
   public static final Creator<SearchSubHit> CREATOR = new Creator() {
      @Override
      public final SearchSubHit createFromParcel(Parcel in) {
          long st = System.currentTimeMillis();
          SearchSubHit obj = null;
          // Must come first because the writer put the length ahead of the array. For example, a
          // stored 90 yields a byte[90] buffer for the next read.
          int size = in.readInt();
          byte[] tempByteArray = new byte[size];
          in.readByteArray(tempByteArray);
          try{
        	   String temp = Compression.unzip(tempByteArray);
			      obj = Compression.gson.fromJson(temp, SearchSubHit.class);
        
          }catch(Exception e)
          {
            e.printStackTrace();
          }
          long et = System.currentTimeMillis();
          return obj;
          
      }
      
      // Supplies typed arrays for Parcel array reads. The slots start as null and are filled by
      // createFromParcel.
      @Override
      public final SearchSubHit[] newArray(int size) {
          return new SearchSubHit[size];
      }
   };
   
   
}
