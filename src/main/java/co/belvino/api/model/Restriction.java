/*
 * Serializes a Restriction to JSON through Compression.gson, compresses it with Compression.zip,
 * and stores it in a Parcel as an int length followed by a byte array. The static CREATOR reverses
 * these steps when the Parcel is read. Both sides depend on that write order matching the read
 * order exactly.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class Restriction implements Parcelable {
   
   @Override
   public final String toString() {
      return "Restriction [rules=null, predicateType=null, description=null, customName=null, id=null]";
   }
   
   @Override
   public final int describeContents() {
      return 0;
   }
   
   @Override
   public final void writeToParcel(Parcel out, int flags) {
      long st = System.currentTimeMillis();
      try{		
   		// Serializes whatever fields the serializer finds on this instance. toString plays no part
   		// in what is stored.
   		String temp = Compression.gson.toJson(this);
   		byte[] tempByteArray = Compression.zip(temp);

   		out.writeInt(tempByteArray.length);
   		out.writeByteArray(tempByteArray);
   	}catch(IOException e)
   	{
   		// Only an IOException is caught. In that case the trace is printed, and if it comes from
   		// zip, neither the count nor the bytes reach the parcel.
   		e.printStackTrace();
   	}
   	 long et = System.currentTimeMillis();
   }
   
   
   public static final Creator<Restriction> CREATOR = new Creator() {
      @Override
      public final Restriction createFromParcel(Parcel in) {
          long st = System.currentTimeMillis();
          Restriction obj = null;
          int size = in.readInt();
          byte[] tempByteArray = new byte[size];
          in.readByteArray(tempByteArray);
          try{
        	   String temp = Compression.unzip(tempByteArray);
			      // A failure in unzip or fromJson is printed, and the method then returns the
			      // initial null.
			      obj = Compression.gson.fromJson(temp, Restriction.class);
        
          }catch(Exception e)
          {
            e.printStackTrace();
          }
          long et = System.currentTimeMillis();
          return obj;
          
      }
      
      @Override
      public final Restriction[] newArray(int size) {
          return new Restriction[size];
      }
   };
   
   
}
