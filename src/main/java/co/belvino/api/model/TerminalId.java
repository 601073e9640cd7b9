/*
 * Carries a TerminalId across an Android Parcel. Gson JSON from Compression.gson is packed by
 * Compression.zip and written as a count plus bytes, and CREATOR reads them back in that order,
 * unzips and parses; toString combines helper calls around literal pieces.
 */
package co.belvino.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ToStringText;
import androidx.collection.j;

import java.io.IOException;

import app.util.zip.Compression;

public class TerminalId implements Parcelable {

    /**
     * With a 512-byte payload the count is 512, byte[512] is read, and the unzipped JSON goes to
     * Gson. Any exception there prints a trace and returns null.
     */
    public static final Creator<TerminalId> CREATOR = new Creator<TerminalId>() {
        @Override
        public TerminalId createFromParcel(Parcel in) {
            long _start = System.currentTimeMillis();
            byte[] b = new byte[in.readInt()];
            in.readByteArray(b);
            try {
                String json = Compression.unzip(b);
                int _inSize = json.length();
                TerminalId obj = Compression.gson.fromJson(json, TerminalId.class);
                long _end = System.currentTimeMillis();
                return obj;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public TerminalId[] newArray(int size) {
            return new TerminalId[size];
        }
    };

    /**
     * The count has to be written first because createFromParcel reads it to size its buffer.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        long _start = System.currentTimeMillis();
        try {
            String json = Compression.gson.toJson(this);
            byte[] b = Compression.zip(json);
            dest.writeInt(b.length);
            dest.writeByteArray(b);
            long _end = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * The inner ToStringText.startWithFourParts call runs first. Its StringBuilder is then passed
     * to j.appendThreeToString along with three more pieces.
     */
    @Override
    public final String toString() {
        return j.appendThreeToString(ToStringText.startWithFourParts("MM/dd/yyyy hh:mm a", "TerminalId [business=null, createdAt=", "null", ", updatedAt=", "null"),
                ", activatedAt=", "null",
                ", businessAgreements=null, properties=null, acquirer=null, processor=null, store=null, tid=null, mid=null, deviceId=null, deviceSerial=null, deviceName=null, catalogId=null, id=null]");
    }
}
