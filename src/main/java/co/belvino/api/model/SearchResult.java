/*
 * Makes a SearchResult parcelable by storing it as compressed JSON. The object is serialized with
 * Compression.gson, packed by Compression.zip, and written as an int length followed by the byte
 * array. CREATOR reads the same two values in order, unpacks the bytes and parses them back into a
 * SearchResult.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ToStringText;

import java.io.IOException;

import app.util.zip.Compression;

public class SearchResult implements Parcelable {
   
   /**
    * Builds the text from a format string and literal pieces through
    * ToStringText.startWithFourParts, then appends the remaining literals. Every field value in it
    * is the literal null, so the result does not vary between instances.
    */
   @Override
   public final String toString() {
      return ToStringText.startWithFourParts("MM/dd/yyyy hh:mm a", "SearchResult [timedout=null, startAtFilter=", "null", ", endAtFilter=",
          "null")
          .append(", total=null, limit=null, hits=null, typeFilter=null, q=null, deviceIdFilter=null, businessIdFilter=null, storeIdFilter=null]")
          .toString();
   }
   
   @Override
   public final int describeContents() {
      return 0;
   }
   
   @Override
   public final void writeToParcel(Parcel out, int flags) {
      long st = System.currentTimeMillis();
      try{		
   		// The JSON stored in the parcel comes from the serializer, not from toString, so the two
   		// can differ.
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
   
   
   public static final Creator<SearchResult> CREATOR = new Creator() {
      @Override
      public final SearchResult createFromParcel(Parcel in) {
          long st = System.currentTimeMillis();
          SearchResult obj = null;
          int size = in.readInt();
          byte[] tempByteArray = new byte[size];
          in.readByteArray(tempByteArray);
          try{
        	   // When unzip or fromJson throws, the exception is printed and the null initial
        	   // value is returned.
        	   String temp = Compression.unzip(tempByteArray);
			      obj = Compression.gson.fromJson(temp, SearchResult.class);
        
          }catch(Exception e)
          {
            e.printStackTrace();
          }
          long et = System.currentTimeMillis();
          return obj;
          
      }
      
      @Override
      public final SearchResult[] newArray(int size) {
          return new SearchResult[size];
      }
   };
   
   
}
