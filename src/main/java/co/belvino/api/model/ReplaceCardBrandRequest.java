/*
 * Moves a ReplaceCardBrandRequest through an Android Parcel as compressed JSON. writeToParcel
 * turns the object into JSON with the shared Compression.gson, compresses that text with
 * Compression.zip, and writes the byte count followed by the bytes. CREATOR reads the two values
 * back in the same order, expands them with Compression.unzip and parses the JSON into a new
 * instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class ReplaceCardBrandRequest implements Parcelable {
   
   /**
    * Returns a fixed text in which the one listed field always reads null. It reads no instance
    * state.
    */
   @Override
   public final String toString() {
      return "ReplaceCardBrandRequest [cardBrandUuid=null]";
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

   		// The count is written before the bytes so the reader can size its array first, because
   		// Parcel.readByteArray needs an array whose length matches the stored one.
   		out.writeInt(tempByteArray.length);
   		out.writeByteArray(tempByteArray);
   	}catch(IOException e)
   	{
   		e.printStackTrace();
   	}
   	 long et = System.currentTimeMillis();
   }
   
   
   public static final Creator<ReplaceCardBrandRequest> CREATOR = new Creator() {
      @Override
      public final ReplaceCardBrandRequest createFromParcel(Parcel in) {
          long st = System.currentTimeMillis();
          ReplaceCardBrandRequest obj = null;
          int size = in.readInt();
          byte[] tempByteArray = new byte[size];
          in.readByteArray(tempByteArray);
          try{
        	   String temp = Compression.unzip(tempByteArray);
			      obj = Compression.gson.fromJson(temp, ReplaceCardBrandRequest.class);
        
          }catch(Exception e)
          {
            e.printStackTrace();
          }
          long et = System.currentTimeMillis();
          return obj;
          
      }
      
      @Override
      public final ReplaceCardBrandRequest[] newArray(int size) {
          return new ReplaceCardBrandRequest[size];
      }
   };
   
   
}
