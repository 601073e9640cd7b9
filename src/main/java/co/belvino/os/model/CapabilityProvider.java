/*
 * Parcels a CapabilityProvider as an int length plus the bytes Compression.zip returns for its
 * Gson JSON. CREATOR reverses this, and any problem while reading, from a bad length to a parse
 * error, gives null without output. Write-side IOException and ConcurrentModificationException are
 * also swallowed silently. Equality is identity: an instance equals only itself, and hashCode uses
 * the identity hash, so the two stay consistent. toString returns one fixed literal.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.util.ConcurrentModificationException;

import app.util.zip.Compression;

public class CapabilityProvider implements Parcelable {
    public static final String TAG = "CapabilityProvider";

    public static final Creator<CapabilityProvider> CREATOR = new Creator<CapabilityProvider>() {
        @Override
        public CapabilityProvider createFromParcel(Parcel source) {
            CapabilityProvider p = null;
            try {
                long st = System.currentTimeMillis();
                int size = source.readInt();
                // A negative length, or one larger than dataAvail, returns null before the buffer
                // is allocated.
                if (size < 0 || size > source.dataAvail()) {
                    return null;
                }
                byte[] bytes = new byte[size];
                source.readByteArray(bytes);
                String j = Compression.unzip(bytes);
                j.length();
                p = Compression.gson.fromJson(j, CapabilityProvider.class);
                long et = System.currentTimeMillis();
            } catch (RuntimeException e) {
                return null;
            } catch (Exception e) {
                return null;
            }
            return p;
        }

        public CapabilityProvider[] newArray(int size) {
            return new CapabilityProvider[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        long st = System.currentTimeMillis();
        // If Gson or zip throws either of the caught exceptions, nothing is written and nothing is
        // logged.
        try {
            String j = Compression.gson.toJson(this);
            byte[] s = Compression.zip(j);
            dest.writeInt(s.length);
            dest.writeByteArray(s);
            long et = System.currentTimeMillis();
        } catch (IOException | ConcurrentModificationException e) {
        }
    }

    @Override
    public boolean equals(Object o) {
        // getClass rather than instanceof means a subclass instance never equals a
        // CapabilityProvider.
        if (o == null || getClass() != o.getClass())
            return false;
        CapabilityProvider cpo = (CapabilityProvider) o;
        // instances carry no fields to compare, so equality is identity
        return this == cpo;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public String toString() {
        return "CapabilityProvider{appId='null', id=0, type=null, logo=null, providerName='null', packageName='null', className='null', entryMethods=null, entryMethodEvaluators=null, attributes=null, keyInfo=null, manualEntryActivity=null, versionNumber=null}";
    }
}
