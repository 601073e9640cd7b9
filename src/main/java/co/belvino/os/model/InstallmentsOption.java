/*
 * Moves an instance between processes as zipped JSON. writeToParcel serializes it with the Gson
 * held in Compression and writes a length prefix, then the zipped bytes; CREATOR reverses each
 * step. Reading turns every exception into a null result. Writing drops the record silently when
 * zipping fails or when the object is changed while Gson walks it.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.zip.Compression;

import java.io.IOException;
import java.util.ConcurrentModificationException;

public class InstallmentsOption implements Parcelable {
    public static final Creator<InstallmentsOption> CREATOR = new Creator<InstallmentsOption>() {
        public InstallmentsOption createFromParcel(Parcel in) {
            try {
                long parcelSize = System.currentTimeMillis();
                // The first int sets the array size so readByteArray can copy the stored bytes. A
                // mismatched or negative length throws, and the catch below turns that into a null
                // result.
                byte[] gzip = new byte[in.readInt()];
                in.readByteArray(gzip);
                String json = Compression.unzip(gzip);
                int len = json.length();
                InstallmentsOption installmentsOption = Compression.gson.fromJson(json, InstallmentsOption.class);
                parcelSize = System.currentTimeMillis() - parcelSize;
                return installmentsOption;
            } catch (Exception e) {
                return null;
            }
        }

        public InstallmentsOption[] newArray(int size) {
            return new InstallmentsOption[size];
        }
    };

    public InstallmentsOption() {
    }

    @Override
    public String toString() {
        // Returns a constant string; no field value appears in it.
        return "InstallmentsOption{id='null', width=null, titleText='null', titleColor='null', titleFontSize='null', subTitleText='null', subTitleColor='null', subTitleFontSize='null'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            long parcelSize = System.currentTimeMillis();
            String json = Compression.gson.toJson(this);
            // Zips the JSON text. The length is written only afterwards, so a failure here leaves
            // nothing half-written.
            byte[] gzip = Compression.zip(json);
            dest.writeInt(gzip.length);
            dest.writeByteArray(gzip);
            parcelSize = System.currentTimeMillis() - parcelSize;
        } catch (IOException e) {
            // serialization errors are ignored
        } catch (ConcurrentModificationException e) {
            // serialization errors are ignored
        }
    }
}
