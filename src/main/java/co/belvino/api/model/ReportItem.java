/*
 * Carries a ReportItem across an Android Parcel as a length-prefixed, compressed JSON payload. On
 * the way out, the object is serialized with Compression.gson and packed by Compression.zip. On
 * the way in, CREATOR reads the count and the bytes, unpacks them with Compression.unzip and
 * rebuilds the object with the same serializer.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class ReportItem implements Parcelable {
   
   /**
    * Gives the same constant text for every instance, with all seven named fields shown as null.
    */
   @Override
   public final String toString() {
      return "ReportItem [start_date=null, end_date=null, generated_at=null, report_type=null, title=null, google_url=null, s3_url=null]";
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

   		// For example, if the zipped payload is 200 bytes, the writer stores 200 and then the
   		// array, and the reader allocates byte[200] before filling it.
   		out.writeInt(tempByteArray.length);
   		out.writeByteArray(tempByteArray);
   	}catch(IOException e)
   	{
   		e.printStackTrace();
   	}
   	 long et = System.currentTimeMillis();
   }
   
   
   public static final Creator<ReportItem> CREATOR = new Creator() {
      @Override
      public final ReportItem createFromParcel(Parcel in) {
          long st = System.currentTimeMillis();
          ReportItem obj = null;
          int size = in.readInt();
          byte[] tempByteArray = new byte[size];
          in.readByteArray(tempByteArray);
          try{
        	   String temp = Compression.unzip(tempByteArray);
			      // If unzipping or parsing throws, the stack trace is printed and null is
			      // returned in place of an object.
			      obj = Compression.gson.fromJson(temp, ReportItem.class);
        
          }catch(Exception e)
          {
            e.printStackTrace();
          }
          long et = System.currentTimeMillis();
          return obj;
          
      }
      
      @Override
      public final ReportItem[] newArray(int size) {
          return new ReportItem[size];
      }
   };
   
   
}
