/*
 * Parcels AdjustTransactionRequest by encoding it as Gson JSON, zipping the text and writing an
 * int length followed by the bytes. Unparceling reads the length, allocates and fills the array,
 * unzips it and parses it back into the class. A failure there is printed and gives null. toString
 * ignores the instance and joins literal pieces.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.ConcatAndSumHelpers;

import java.io.IOException;

import app.util.zip.Compression;

public class AdjustTransactionRequest implements Parcelable {

    public static final Parcelable.Creator<AdjustTransactionRequest> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            System.currentTimeMillis();
            // The length that writeToParcel wrote first decides the buffer size, and readByteArray
            // requires the stored array to match it exactly.
            byte[] bytes = new byte[parcel.readInt()];
            parcel.readByteArray(bytes);
            AdjustTransactionRequest createFromParcel;
            try {
                String model = Compression.unzip(bytes);
                model.length();
                createFromParcel = Compression.gson.fromJson(model, AdjustTransactionRequest.class);
                System.currentTimeMillis();
            } catch (Exception ex) {
                ex.printStackTrace();
                createFromParcel = null;
            }
            return createFromParcel;
        }

        @Override
        public final Object[] newArray(int i) {
            return new AdjustTransactionRequest[i];
        }
    };
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        // Three literal pieces go to ConcatAndSumHelpers.concat, so the text never reflects the
        // object's fields.
        return ConcatAndSumHelpers.concat(
                "AdjustTransactionRequest [emvData=null, adjustmentUpdates=null, references=null, receiptPhone=null, receiptEmailAddress=null, customerLanguage=null, notes=null, amounts=null, reason=null, signature=",
                "null", "]");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        System.currentTimeMillis();
        try {
            byte[] zip = Compression.zip(Compression.gson.toJson((Object) this));
            parcel.writeInt(zip.length);
            parcel.writeByteArray(zip);
            System.currentTimeMillis();
        } catch (IOException ex) {
            // Only IOException lands here, and then nothing is written for this object.
            ex.printStackTrace();
        }
    }
}
