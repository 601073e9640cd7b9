/*
 * Marshals a SettlementRequest into an Android Parcel by storing its Compression.gson JSON,
 * compressed by Compression.zip, as a length-prefixed byte array. CREATOR reverses the steps,
 * reading the length and then the bytes, decompressing them and parsing them into a new
 * SettlementRequest.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class SettlementRequest implements Parcelable {
   
   /**
    * Returns fixed text naming two fields as null. Nothing from the instance is included.
    */
   @Override
   public final String toString() {
      return "SettlementRequest [includeExcludeList=null, range=null]";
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
   		out.writeByteArray(tempByteArray);
   	}catch(IOException e)
   	{
   		// Catching IOException here means a compression failure is printed rather than thrown, and
   		// the count and bytes are not written on that path.
   		e.printStackTrace();
   	}
   	 long et = System.currentTimeMillis();
   }
   
   
   public static final Creator<SettlementRequest> CREATOR = new Creator() {
      @Override
      public final SettlementRequest createFromParcel(Parcel in) {
          long st = System.currentTimeMillis();
          SettlementRequest obj = null;
          int size = in.readInt();
          byte[] tempByteArray = new byte[size];
          in.readByteArray(tempByteArray);
          try{
        	   String temp = Compression.unzip(tempByteArray);
			      // Any exception during unzip or parsing is printed, leaving the returned value
			      // null.
			      obj = Compression.gson.fromJson(temp, SettlementRequest.class);
        
          }catch(Exception e)
          {
            e.printStackTrace();
          }
          long et = System.currentTimeMillis();
          return obj;
          
      }
      
      @Override
      public final SettlementRequest[] newArray(int size) {
          return new SettlementRequest[size];
      }
   };
   
   
}
