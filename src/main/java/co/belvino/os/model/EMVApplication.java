/*
 * Parcels an EMVApplication as an int length plus the bytes Compression.zip returns for its Gson
 * JSON, and rebuilds it through Compression.unzip and Gson. Neither side logs failures: a failed
 * write adds nothing to the parcel, and a failed read returns null.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.util.ConcurrentModificationException;

import app.util.zip.Compression;

public class EMVApplication implements Parcelable {

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
        long st = System.currentTimeMillis();
		// A caught IOException or ConcurrentModificationException is dropped silently, and no
		// bytes for this object are written.
		try {
            String j = Compression.gson.toJson(this);
			byte[] s = Compression.zip(j);
			dest.writeInt(s.length);
			dest.writeByteArray(s);
            long et = System.currentTimeMillis();
		} catch (IOException | ConcurrentModificationException e) {
		}
	}

	public static final Creator<EMVApplication> CREATOR = new Creator<EMVApplication>() {
		public EMVApplication createFromParcel(Parcel source) {
			EMVApplication p = null;
            // The length check, array read, unzip and parse all sit inside this try, so any
            // failure among them returns null.
            try {
                long st = System.currentTimeMillis();
                int size = source.readInt();
                if (size < 0 || size > source.dataAvail()) {
                    return null;
                }
                byte[] bytes = new byte[size];
                source.readByteArray(bytes);
                String j = Compression.unzip(bytes);
                j.length();
                p = Compression.gson.fromJson(j, EMVApplication.class);
                long et = System.currentTimeMillis();
            } catch (RuntimeException e) {
                return null;
            } catch (Exception e) {
                return null;
            }
			return p;
		}

		public EMVApplication[] newArray(int size) {
            return new EMVApplication[size];
		}
	};
}
