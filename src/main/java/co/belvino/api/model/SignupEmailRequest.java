/*
 * Encodes a SignupEmailRequest for an Android Parcel as compressed JSON. writeToParcel serializes
 * with Compression.gson, compresses with Compression.zip, and writes the byte count followed by
 * the bytes. CREATOR reads those in the same order, decompresses them with Compression.unzip and
 * parses the text back into a SignupEmailRequest.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class SignupEmailRequest implements Parcelable {
   
   /**
    * Always returns the same text, with all seven fields listed as null, whatever the instance
    * holds.
    */
   @Override
   public final String toString() {
      return "SignupEmailRequest [firstName=null, lastName=null, email=null, signupCode=null, businessId=null, organizationId=null, organizationRole=null]";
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

   		// The byte count precedes the array so that createFromParcel can allocate an exactly sized
   		// buffer, which Parcel.readByteArray requires.
   		out.writeInt(tempByteArray.length);
   		out.writeByteArray(tempByteArray);
   	}catch(IOException e)
   	{
   		e.printStackTrace();
   	}
   	 long et = System.currentTimeMillis();
   }
   
   
   public static final Creator<SignupEmailRequest> CREATOR = new Creator() {
      @Override
      public final SignupEmailRequest createFromParcel(Parcel in) {
          long st = System.currentTimeMillis();
          SignupEmailRequest obj = null;
          int size = in.readInt();
          byte[] tempByteArray = new byte[size];
          in.readByteArray(tempByteArray);
          try{
        	   String temp = Compression.unzip(tempByteArray);
			      obj = Compression.gson.fromJson(temp, SignupEmailRequest.class);
        
          }catch(Exception e)
          {
            // If decompressing or parsing fails, the exception is printed and null is returned to
            // the caller.
            e.printStackTrace();
          }
          long et = System.currentTimeMillis();
          return obj;
          
      }
      
      @Override
      public final SignupEmailRequest[] newArray(int size) {
          return new SignupEmailRequest[size];
      }
   };
   
   
}
