/*
 * Stores a SettlementList in an Android Parcel by serializing it to JSON with Compression.gson,
 * compressing the text through Compression.zip, and writing the size and then the bytes. CREATOR
 * reads the size, fills a buffer of that length, decompresses it and parses it back into a
 * SettlementList.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class SettlementList implements Parcelable {
   
   /**
    * Constant text with both listed fields shown as null. It does not reflect the instance.
    */
   @Override
   public final String toString() {
      return "SettlementList [ids=null, type=null]";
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
   		// Writes the compressed bytes right after their count. The reader depends on this order.
   		out.writeByteArray(tempByteArray);
   	}catch(IOException e)
   	{
   		e.printStackTrace();
   	}
   	 long et = System.currentTimeMillis();
   }
   
   
   public static final Creator<SettlementList> CREATOR = new Creator() {
      @Override
      public final SettlementList createFromParcel(Parcel in) {
          long st = System.currentTimeMillis();
          SettlementList obj = null;
          int size = in.readInt();
          byte[] tempByteArray = new byte[size];
          in.readByteArray(tempByteArray);
          try{
        	   String temp = Compression.unzip(tempByteArray);
			      // A failure while unzipping or parsing is printed, and the method then returns
			      // null.
			      obj = Compression.gson.fromJson(temp, SettlementList.class);
        
          }catch(Exception e)
          {
            e.printStackTrace();
          }
          long et = System.currentTimeMillis();
          return obj;
          
      }
      
      @Override
      public final SettlementList[] newArray(int size) {
          return new SettlementList[size];
      }
   };
   
   
}
