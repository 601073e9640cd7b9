/*
 * Sends a RecurringPlan across an Android Parcel as compressed JSON. writeToParcel asks
 * Compression.gson for the JSON text, compresses it with Compression.zip and writes the compressed
 * length before the bytes. CREATOR.createFromParcel reads the length, allocates and fills a buffer
 * of that size, unzips it and parses a new RecurringPlan with the same Gson instance.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.text.SimpleDateFormat;

import app.util.zip.Compression;

public class RecurringPlan implements Parcelable {

    /**
     * Returns one constant string naming the fields with null values, independent of the object's
     * contents.
     */
    @Override
    public final String toString() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        return "RecurringPlan [allowAutomaticPayments=null, createdAt=null, updatedAt=null, startDate=null, "
                + "endDate=null, nextDate=null, maxCount=null, frequencyCount=null, frequencyInterval=null, "
                + "status=null, initiatedCustomerUserId=null, timezone=null, recurringPlanId=null, "
                + "businessId=null, storeId=null, customerInvoiceTemplateId=null]";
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
            // A 500-byte compressed payload writes 500 here, then writeByteArray adds its own 500
            // and the data.
            dest.writeInt(bytes.length);
            dest.writeByteArray(bytes);

            t = System.currentTimeMillis() - t;

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<RecurringPlan> CREATOR =
            new Parcelable.Creator<RecurringPlan>() {
                @Override
                public final RecurringPlan createFromParcel(Parcel source) {
                    long t = System.currentTimeMillis();
                    // This must be the first read, mirroring the writer, because it gives the
                    // exact buffer size readByteArray requires.
                    byte[] bytes = new byte[source.readInt()];
                    source.readByteArray(bytes);
                    RecurringPlan object = null;

                    try {
                        String json = Compression.unzip(bytes);
                        int length = json.length();

                        object = Compression.gson.fromJson(json, RecurringPlan.class);
                        t = System.currentTimeMillis() - t;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return object;
                }

                // Parcel uses this to build arrays of length i with null slots.
                @Override
                public final RecurringPlan[] newArray(int i) {
                    return new RecurringPlan[i];
                }
            };
}
