/*
 * Sends a SettlementRange through an Android Parcel as compressed JSON, prefixed with its byte
 * length. The outgoing path runs Compression.gson, then Compression.zip, then writeInt and
 * writeByteArray. The incoming path in CREATOR runs readInt, readByteArray, Compression.unzip and
 * then fromJson, and it must keep that order to line up with the writer.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class SettlementRange implements Parcelable {
   
   @Override
   public final String toString() {
      return "SettlementRange [startTimeSec=null, endTimeSec=null, type=null, firstTransactionId=null, lastTransactionId=null]";
   }
   
   /**
    * Returns 0 because the marshalled data is plain bytes with no file descriptors.
    */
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
   		e.printStackTrace();
   	}
   	 long et = System.currentTimeMillis();
   }
   
   
   public static final Creator<SettlementRange> CREATOR = new Creator() {
      @Override
      public final SettlementRange createFromParcel(Parcel in) {
          long st = System.currentTimeMillis();
          SettlementRange obj = null;
          int size = in.readInt();
          // The buffer length comes straight from the stored count, so a value of 0 gives an empty
          // array and the read still has to match it.
          byte[] tempByteArray = new byte[size];
          in.readByteArray(tempByteArray);
          try{
        	   String temp = Compression.unzip(tempByteArray);
			      obj = Compression.gson.fromJson(temp, SettlementRange.class);
        
          }catch(Exception e)
          {
            e.printStackTrace();
          }
          long et = System.currentTimeMillis();
          return obj;
          
      }
      
      // Required by Parcelable.Creator. It returns a sized array of null entries.
      @Override
      public final SettlementRange[] newArray(int size) {
          return new SettlementRange[size];
      }
   };
   
   
}
