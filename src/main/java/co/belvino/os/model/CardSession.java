/*
 * Lets a CardSession cross a Parcel as an int length plus the bytes Compression.zip returns for
 * its Gson JSON. CREATOR reads the length, bytes, unzipped text and JSON back in that order.
 * Failures on both sides are swallowed: writing emits nothing, and reading returns null.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.util.ConcurrentModificationException;

import app.util.zip.Compression;

public class CardSession implements Parcelable {

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
        long st = System.currentTimeMillis();
		// IOException and ConcurrentModificationException are dropped with no log, and no bytes
		// for this object are written.
		try {
            String j = Compression.gson.toJson(this);
			byte[] s = Compression.zip(j);
			dest.writeInt(s.length);
			dest.writeByteArray(s);
            long et = System.currentTimeMillis();
		} catch (IOException | ConcurrentModificationException e) {
		}
	}

	public static final Creator<CardSession> CREATOR = new Creator<CardSession>() {
		public CardSession createFromParcel(Parcel source) {
			CardSession p = null;
            // The whole read sits in the try, so a bad length, a readByteArray mismatch or a parse
            // failure all end in null.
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
                p = Compression.gson.fromJson(j, CardSession.class);
                long et = System.currentTimeMillis();
			} catch (RuntimeException e) {
				return null;
            } catch (Exception e) {
                return null;
            }
			return p;
		}

		public CardSession[] newArray(int size) {
            return new CardSession[size];
		}
	};
}
