/*
 * Carries CapabilityProviderKeyInfo through a Parcel as plain fields: two ints, id and providerId,
 * then two strings, keyHash and publicKey. CREATOR reads them back in that same order. toString
 * prints all four fields.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CapabilityProviderKeyInfo implements Parcelable {
    public int id;
    public int providerId;
    public String keyHash;
    public String publicKey;

    @Override
    public String toString() {
        return "id:" + id + " keyHash:" + keyHash + " publicKey:" + publicKey + " providerId:" + providerId;
    }

    public static Creator<CapabilityProviderKeyInfo> CREATOR = new Creator<CapabilityProviderKeyInfo>() {
        @Override
        public CapabilityProviderKeyInfo createFromParcel(Parcel source) {
            CapabilityProviderKeyInfo keyInfo = new CapabilityProviderKeyInfo();
            // The read order must match writeToParcel exactly. Swapping id and providerId on one
            // side would silently swap their values, since both are ints.
            keyInfo.id = source.readInt();
            keyInfo.providerId = source.readInt();
            keyInfo.keyHash = source.readString();
            keyInfo.publicKey = source.readString();
            return keyInfo;
        }

        @Override
        public CapabilityProviderKeyInfo[] newArray(int size) {
            return new CapabilityProviderKeyInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(providerId);
        dest.writeString(keyHash);
        dest.writeString(publicKey);
    }
}
