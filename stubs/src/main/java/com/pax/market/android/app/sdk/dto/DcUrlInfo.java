// Stand-in for the PAX store SDK (com.pax.market:sdk), which no registry serves.
// The data-centre URL record the store client hands over its AIDL service, and that the app caches.
package com.pax.market.android.app.sdk.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class DcUrlInfo implements Parcelable {
    private String braneVia;
    private long lastAccessTime;

    public DcUrlInfo() {
    }

    protected DcUrlInfo(Parcel in) {
        braneVia = in.readString();
        lastAccessTime = in.readLong();
    }

    public String getBraneVia() {
        return braneVia;
    }

    public void setBraneVia(String braneVia) {
        this.braneVia = braneVia;
    }

    public long getLastAccessTime() {
        return lastAccessTime;
    }

    public void setLastAccessTime(long lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(braneVia);
        dest.writeLong(lastAccessTime);
    }

    public static final Creator<DcUrlInfo> CREATOR = new Creator<DcUrlInfo>() {
        @Override
        public DcUrlInfo createFromParcel(Parcel in) {
            return new DcUrlInfo(in);
        }

        @Override
        public DcUrlInfo[] newArray(int size) {
            return new DcUrlInfo[size];
        }
    };
}
