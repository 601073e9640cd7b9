/*
 * Moves a ProcessorResponse across an Android Parcel as compressed JSON. writeToParcel serializes
 * the object with Compression.gson, compresses the text with Compression.zip and writes the byte
 * count followed by the bytes. createFromParcel reads the count, fills a buffer of that size,
 * decompresses it and parses it back with the same Gson instance. The two sides depend on
 * identical step order.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.text.SimpleDateFormat;

import app.util.zip.Compression;

public class ProcessorResponse implements Parcelable {

    /**
     * Produces one constant string listing the field names with null values, whatever the instance
     * holds.
     */
    @Override
    public final String toString() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        return "ProcessorResponse [avsResult=null, cvResult=null, processedAt=null, remainingBalance=null, "
                + "approvedAmount=null, emvTags=null, processor=null, acquirer=null, status=null, "
                + "providerVerification=null, statusCode=null, statusMessage=null, transactionId=null, "
                + "approvalCode=null, batchId=null, retrievalRefNum=null, cardToken=null, cvActualResult=null, "
                + "debitResponseCode=null, interacMac=null, pinSessionKey=null, batchAutoClosedByHost=null, "
                + "adapterId=null, adapterVariant=null]";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        long t = System.currentTimeMillis();

        try {
            String json = Compression.gson.toJson(this);
            byte[] bytes = Compression.zip(json);
            // Written first so the reading side knows how large a buffer to allocate.
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);

            t = System.currentTimeMillis() - t;

        } catch (IOException e) {
            // A failure in zip leaves the parcel without this object's bytes; the trace goes to
            // standard error.
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<ProcessorResponse> CREATOR =
            new Parcelable.Creator<ProcessorResponse>() {
                @Override
                public final ProcessorResponse createFromParcel(Parcel source) {
                    long t = System.currentTimeMillis();
                    byte[] bytes = new byte[source.readInt()];
                    source.readByteArray(bytes);
                    ProcessorResponse object = null;

                    try {
                        String json = Compression.unzip(bytes);
                        int length = json.length();

                        object = Compression.gson.fromJson(json, ProcessorResponse.class);
                        t = System.currentTimeMillis() - t;

                    } catch (Exception e) {
                        // A decompression or parse failure is caught here, so the method returns
                        // null instead of throwing.
                        e.printStackTrace();
                    }

                    return object;
                }

                // Allocates an array of i null slots for Parcel to fill when reading arrays of
                // this type.
                @Override
                public final ProcessorResponse[] newArray(int i) {
                    return new ProcessorResponse[i];
                }
            };
}
