/*
 * Handles a SelectableVariation's Parcelable round trip through compressed JSON. Writing goes
 * through Compression.gson, then Compression.zip, then the parcel as a count plus bytes. Reading
 * through CREATOR takes the count and the bytes in that order, applies Compression.unzip and
 * parses the text back with the same serializer.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class SelectableVariation implements Parcelable {
   
   @Override
   public final String toString() {
      return "SelectableVariation [values=null, attribute=null, cardinality=null]";
   }
   
   @Override
   public final int describeContents() {
      return 0;
   }
   
   /**
    * flags is not consulted. The same compressed-JSON encoding is written whatever flags are
    * passed.
    */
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
   
   
   /**
    * Looked up by Android under this exact name. createFromParcel must read in the same order that
    * writeToParcel writes.
    */
   public static final Creator<SelectableVariation> CREATOR = new Creator() {
      @Override
      public final SelectableVariation createFromParcel(Parcel in) {
          long st = System.currentTimeMillis();
          SelectableVariation obj = null;
          int size = in.readInt();
          byte[] tempByteArray = new byte[size];
          in.readByteArray(tempByteArray);
          try{
        	   String temp = Compression.unzip(tempByteArray);
			      // Decompression or parse errors are printed, and the method returns null instead
			      // of a SessionKeysRequest-style object of this type.
			      obj = Compression.gson.fromJson(temp, SelectableVariation.class);
        
          }catch(Exception e)
          {
            e.printStackTrace();
          }
          long et = System.currentTimeMillis();
          return obj;
          
      }
      
      @Override
      public final SelectableVariation[] newArray(int size) {
          return new SelectableVariation[size];
      }
   };
   
   
}
