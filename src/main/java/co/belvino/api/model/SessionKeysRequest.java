/*
 * Wraps a SessionKeysRequest in an Android Parcel as a compressed JSON payload. The object becomes
 * JSON via Compression.gson, that text becomes bytes via Compression.zip, and the parcel receives
 * the byte count then the bytes. CREATOR mirrors this, reading the count and the bytes and
 * restoring the object through Compression.unzip and fromJson.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class SessionKeysRequest implements Parcelable {
   
   /**
    * The three fields named here always appear as null, because the text is a constant.
    */
   @Override
   public final String toString() {
      return "SessionKeysRequest [mid=null, tid=null, systemTraceAuditNumber=null]";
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
   		// Compression.zip may throw IOException, which is why the write sits in a try. On that
   		// path the trace is printed and nothing further is written.
   		byte[] tempByteArray = Compression.zip(temp);

   		out.writeInt(tempByteArray.length);
   		out.writeByteArray(tempByteArray);
   	}catch(IOException e)
   	{
   		e.printStackTrace();
   	}
   	 long et = System.currentTimeMillis();
   }
   
   
   public static final Creator<SessionKeysRequest> CREATOR = new Creator() {
      @Override
      public final SessionKeysRequest createFromParcel(Parcel in) {
          long st = System.currentTimeMillis();
          SessionKeysRequest obj = null;
          int size = in.readInt();
          byte[] tempByteArray = new byte[size];
          in.readByteArray(tempByteArray);
          try{
        	   String temp = Compression.unzip(tempByteArray);
			      obj = Compression.gson.fromJson(temp, SessionKeysRequest.class);
        
          }catch(Exception e)
          {
            // A decompression or parsing failure is printed, and null is returned.
            e.printStackTrace();
          }
          long et = System.currentTimeMillis();
          return obj;
          
      }
      
      @Override
      public final SessionKeysRequest[] newArray(int size) {
          return new SessionKeysRequest[size];
      }
   };
   
   
}
