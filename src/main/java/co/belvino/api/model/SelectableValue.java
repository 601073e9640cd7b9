/*
 * Stores a SelectableValue in an Android Parcel as JSON compressed by Compression.zip, prefixed by
 * its byte count. The JSON comes from the shared Compression.gson. CREATOR reads the count and the
 * bytes, decompresses them and parses a fresh SelectableValue, returning null if that fails.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class SelectableValue implements Parcelable {
   
   /**
    * Fixed text showing three fields as null. The instance's state is not read.
    */
   @Override
   public final String toString() {
      return "SelectableValue [defaultValue=null, priceDelta=null, name=null]";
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
   		// The payload is the compressed form of the JSON text. The int written next records the
   		// compressed size, not the JSON length.
   		byte[] tempByteArray = Compression.zip(temp);

   		out.writeInt(tempByteArray.length);
   		out.writeByteArray(tempByteArray);
   	}catch(IOException e)
   	{
   		e.printStackTrace();
   	}
   	 long et = System.currentTimeMillis();
   }
   
   
   public static final Creator<SelectableValue> CREATOR = new Creator() {
      @Override
      public final SelectableValue createFromParcel(Parcel in) {
          long st = System.currentTimeMillis();
          SelectableValue obj = null;
          int size = in.readInt();
          byte[] tempByteArray = new byte[size];
          // readByteArray checks that the buffer's length equals the stored array length, which is
          // why the buffer is sized from the count read just before.
          in.readByteArray(tempByteArray);
          try{
        	   String temp = Compression.unzip(tempByteArray);
			      obj = Compression.gson.fromJson(temp, SelectableValue.class);
        
          }catch(Exception e)
          {
            e.printStackTrace();
          }
          long et = System.currentTimeMillis();
          return obj;
          
      }
      
      @Override
      public final SelectableValue[] newArray(int size) {
          return new SelectableValue[size];
      }
   };
   
   
}
