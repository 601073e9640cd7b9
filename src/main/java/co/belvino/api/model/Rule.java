/*
 * Passes a Rule through an Android Parcel by writing its JSON form, as produced by
 * Compression.gson and compressed by Compression.zip, as a size followed by a byte array. CREATOR
 * reads the size, fills a buffer of that length, decompresses it and parses it back into a Rule.
 * Reading must follow the same order used for writing.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class Rule implements Parcelable {
   
   /**
    * Constant text listing six fields as null, regardless of the instance's contents.
    */
   @Override
   public final String toString() {
      return "Rule [aggregationType=null, constraintValueType=null, operationType=null, attributeName=null, constraintValue=null, id=null]";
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
   		e.printStackTrace();
   	}
   	 long et = System.currentTimeMillis();
   }
   
   
   /**
    * Android looks up this public static field by the exact name CREATOR when it unparcels the
    * class, so renaming it breaks unmarshalling.
    */
   public static final Creator<Rule> CREATOR = new Creator() {
      @Override
      public final Rule createFromParcel(Parcel in) {
          long st = System.currentTimeMillis();
          Rule obj = null;
          int size = in.readInt();
          byte[] tempByteArray = new byte[size];
          in.readByteArray(tempByteArray);
          try{
        	   String temp = Compression.unzip(tempByteArray);
			      // Any exception from decompressing or parsing is printed, and null is returned.
			      obj = Compression.gson.fromJson(temp, Rule.class);
        
          }catch(Exception e)
          {
            e.printStackTrace();
          }
          long et = System.currentTimeMillis();
          return obj;
          
      }
      
      @Override
      public final Rule[] newArray(int size) {
          return new Rule[size];
      }
   };
   
   
}
