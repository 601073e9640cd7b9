/*
 * Moves a SessionKeysResponse between Android Parcels as compressed JSON. Compression.gson
 * produces the JSON, Compression.zip compresses it, and the parcel gets the compressed length
 * followed by the byte array. CREATOR reads length and array in that order, inflates with
 * Compression.unzip and parses a new SessionKeysResponse from the result.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ToStringText;
import androidx.collection.j;

import java.io.IOException;

import app.util.zip.Compression;

public class SessionKeysResponse implements Parcelable {
   
   @Override
   public final String toString() {
      // Assembled from a format string and literal pieces passed to
      // ToStringText.startWithFourParts and then to j.appendThreeToString. Each field value in it
      // is the literal null, so the text is the same for every instance.
      return j.appendThreeToString(ToStringText.startWithFourParts("MM/dd/yyyy hh:mm a", "SessionKeysResponse [authorizationAt=", "null", ", createdAt=", "null"),
          ", updatedAt=", "null",
          ", acquirer=null, processor=null, pinSessionKey=null, macSessionKey=null, referenceNumber=null, debitResponseCode=null]");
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

   		// As an example, a 150-byte compressed payload is written as 150 followed by the array,
   		// and the reader then allocates byte[150] to receive it.
   		out.writeInt(tempByteArray.length);
   		out.writeByteArray(tempByteArray);
   	}catch(IOException e)
   	{
   		e.printStackTrace();
   	}
   	 long et = System.currentTimeMillis();
   }
   
   
   public static final Creator<SessionKeysResponse> CREATOR = new Creator() {
      @Override
      public final SessionKeysResponse createFromParcel(Parcel in) {
          long st = System.currentTimeMillis();
          SessionKeysResponse obj = null;
          int size = in.readInt();
          byte[] tempByteArray = new byte[size];
          in.readByteArray(tempByteArray);
          try{
        	   String temp = Compression.unzip(tempByteArray);
			      // If unzip or fromJson throws, the trace is printed and null is returned.
			      obj = Compression.gson.fromJson(temp, SessionKeysResponse.class);
        
          }catch(Exception e)
          {
            e.printStackTrace();
          }
          long et = System.currentTimeMillis();
          return obj;
          
      }
      
      @Override
      public final SessionKeysResponse[] newArray(int size) {
          return new SessionKeysResponse[size];
      }
   };
   
   
}
