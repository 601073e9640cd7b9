/*
 * Converts a RestrictionAttribute to compressed JSON bytes so it can travel inside an Android
 * Parcel, and converts those bytes back. writeToParcel emits the compressed size and then the
 * array. CREATOR reads both values in the same order, inflates them with Compression.unzip and
 * parses the result with Compression.gson.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class RestrictionAttribute implements Parcelable {
   
   @Override
   public final String toString() {
      return "RestrictionAttribute [valueType=null, name=null, value=null]";
   }
   
   /**
    * Zero means the flattened content holds no file descriptors, which suits a payload made only
    * of bytes.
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
   
   
   public static final Creator<RestrictionAttribute> CREATOR = new Creator() {
      @Override
      public final RestrictionAttribute createFromParcel(Parcel in) {
          long st = System.currentTimeMillis();
          RestrictionAttribute obj = null;
          // The size has to be read first, mirroring the writer, so that the buffer passed to
          // readByteArray matches the stored array length.
          int size = in.readInt();
          byte[] tempByteArray = new byte[size];
          in.readByteArray(tempByteArray);
          try{
        	   String temp = Compression.unzip(tempByteArray);
			      obj = Compression.gson.fromJson(temp, RestrictionAttribute.class);
        
          }catch(Exception e)
          {
            e.printStackTrace();
          }
          long et = System.currentTimeMillis();
          return obj;
          
      }
      
      // Required by Parcelable.Creator. It returns an array of the requested size with every slot
      // null.
      @Override
      public final RestrictionAttribute[] newArray(int size) {
          return new RestrictionAttribute[size];
      }
   };
   
   
}
