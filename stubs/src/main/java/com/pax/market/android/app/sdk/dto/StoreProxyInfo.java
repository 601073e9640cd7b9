// Stand-in for the PAX store SDK (com.pax.market:sdk), which no registry serves.
// The proxy settings the store client hands over its AIDL service: type 1 is HTTP, 2 is SOCKS.
package com.pax.market.android.app.sdk.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreProxyInfo implements Parcelable {
    private int type;
    private String host;
    private int port;
    private String authorization;
    private String username;
    private char[] password;

    public StoreProxyInfo() {
    }

    protected StoreProxyInfo(Parcel in) {
        type = in.readInt();
        host = in.readString();
        port = in.readInt();
        authorization = in.readString();
        username = in.readString();
        password = in.createCharArray();
    }

    public int getType() {
        return type;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getUsername() {
        return username;
    }

    public char[] getPassword() {
        return password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(host);
        dest.writeInt(port);
        dest.writeString(authorization);
        dest.writeString(username);
        dest.writeCharArray(password);
    }

    public static final Creator<StoreProxyInfo> CREATOR = new Creator<StoreProxyInfo>() {
        @Override
        public StoreProxyInfo createFromParcel(Parcel in) {
            return new StoreProxyInfo(in);
        }

        @Override
        public StoreProxyInfo[] newArray(int size) {
            return new StoreProxyInfo[size];
        }
    };
}
