/*
 * Writes the object to a Parcel as the Compression.zip form of its Gson JSON, prefixed by the
 * compressed length. CREATOR reads it back by reading the length, then exactly that many bytes,
 * then unzipping and parsing. Writer and reader must keep that order of an int then an array.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.IOException;

import app.util.zip.Compression;

public class BusinessUser implements Parcelable {

    @Override
    public final String toString() {
        // Fixed text; firstName, lastName and every other listed field print as null regardless of
        // the instance.
        return "BusinessUser [status=null, employmentDetails=null, cards=null"
                + ", credentials=null, userId=null, startDate=null, endDate="
                + "null, firstName=" + "null" + ", lastName=" + "null" + ", middleName=null"
                + ", middleInitial=null, nickName=null, email=null"
                + ", emailSignupCode=null, businessId=null]";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        final long t0 = System.currentTimeMillis();
        try {
            final byte[] comppresed = Compression.zip(Compression.gson.toJson(this));
            // Parcel.writeByteArray records its own length as well; this extra int is what
            // createFromParcel reads to allocate its buffer.
            dest.writeInt(comppresed.length);
            dest.writeByteArray(comppresed);
            final long t1 = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static final Parcelable.Creator<BusinessUser> CREATOR = new Parcelable.Creator<BusinessUser>() {
        public BusinessUser createFromParcel(Parcel source) {
            final long t0 = System.currentTimeMillis();
            final BusinessUser d;
            int length = source.readInt();
            byte[] buff = new byte[length];
            source.readByteArray(buff);

            try {
                String json = Compression.unzip(buff);
                json.length(); // throws on a null result
                final Gson gson = Compression.gson;
                d = gson.fromJson(json, BusinessUser.class);
                final long t1 = System.currentTimeMillis();
                return d;
            } catch (Exception ex) {
                ex.printStackTrace();
                // Callers receive null here when the payload cannot be unzipped or parsed.
                return null;
            }
        }

        public BusinessUser[] newArray(int size) {
            return new BusinessUser[size];
        }
    };

}
