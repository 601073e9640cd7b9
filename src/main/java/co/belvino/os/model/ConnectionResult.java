/*
 * Gives ConnectionResult a Parcel form: an int length, then the bytes Compression.zip returns for
 * its Gson JSON. CREATOR reads these back in order, unzips and parses them, and gives null when
 * the length is out of range or parsing fails. toString returns a constant literal.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import app.util.zip.Compression;

public class ConnectionResult implements Parcelable {

    @Override
    public String toString() {
        return "ConnectionResult{atrData='null', cardInterface=null, cardType=null}";
    }

    public static final Creator<ConnectionResult> CREATOR = new Creator<ConnectionResult>() {
        public ConnectionResult createFromParcel(Parcel source) {
            ConnectionResult p = null;
            long st = System.currentTimeMillis();
            int size = source.readInt();
            // This check keeps a damaged prefix from sizing the buffer. For example, 1000 with
            // only 40 bytes left returns null.
            if (size < 0 || size > source.dataAvail()) {
                return null;
            }
            byte[] bytes = new byte[size];
            source.readByteArray(bytes);
            try {
                // Exceptions from unzip or Gson are printed and leave p null.
                String j = Compression.unzip(bytes);
                j.length();
                p = Compression.gson.fromJson(j, ConnectionResult.class);
                long et = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return p;
        }

        public ConnectionResult[] newArray(int size) {
            return new ConnectionResult[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        long st = System.currentTimeMillis();
        try {
            String j = Compression.gson.toJson(this);
            byte[] s = Compression.zip(j);
            dest.writeInt(s.length);
            dest.writeByteArray(s);
            long et = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
