/*
 * Sends a CapabilityProviderFilter field by field through a Parcel. The enums travel as ordinals
 * with -1 for null, the strings and long travel directly, and the attribute pairs follow a count.
 * createFromParcel must read in exactly the order writeToParcel writes: type, provider,
 * entryMethod, matchFirst6, matchString, count, then the pairs. toString lists every field.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import java.util.ArrayList;

import enums.CapabilityType;
import enums.EntryMethod;

public class CapabilityProviderFilter implements Parcelable {
    public CapabilityType type;
    public String provider;
    public EntryMethod entryMethod;
    public long matchFirst6;
    public String matchString;
    public ArrayList<Pair<String, String>> attributes;

    @Override
    public String toString() {
        return "CapabilityProviderFilter{" +
                "attributes=" + attributes +
                ", type=" + type +
                ", provider='" + provider + '\'' +
                ", entryMethod=" + entryMethod +
                ", matchFirst6=" + matchFirst6 +
                ", matchString='" + matchString + '\'' +
                '}';
    }

    public static Creator<CapabilityProviderFilter> CREATOR = new Creator<CapabilityProviderFilter>() {
        @Override
        public CapabilityProviderFilter createFromParcel(Parcel source) {
            CapabilityProviderFilter filter = new CapabilityProviderFilter();

            int elementType = source.readInt();
            CapabilityType[] types = CapabilityType.values();
            // An out-of-range ordinal decodes to null. For example, -1, written for a null type,
            // comes back as null.
            filter.type = elementType < 0 || elementType >= types.length ? null : types[elementType];

            filter.provider = source.readString();

            elementType = source.readInt();
            EntryMethod[] methods = EntryMethod.values();
            filter.entryMethod = elementType < 0 || elementType >= methods.length ? null : methods[elementType];

            filter.matchFirst6 = source.readLong();

            filter.matchString = source.readString();

            // number of key/value pairs that follow
            elementType = source.readInt();
            // A count of 0, which the writer uses for both a null and an empty list, leaves
            // attributes null. An empty list therefore comes back as null.
            if (elementType > 0) {
                filter.attributes = new ArrayList<>();
                // Reading stops early when the parcel runs out. For example, a count of 3 with
                // data for only one pair yields a list of one pair.
                for (int i = 0; i < elementType && source.dataAvail() > 0; i++) {
                    Pair<String, String> attribute = new Pair<>(source.readString(), source.readString());
                    filter.attributes.add(attribute);
                }
            }
            return filter;
        }

        @Override
        public CapabilityProviderFilter[] newArray(int size) {
            return new CapabilityProviderFilter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ArrayList<Pair<String, String>> array = attributes;
        // Each write here must line up with the read of the same position in createFromParcel.
        // Reordering either side shifts every later field.
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeString(provider);
        dest.writeInt(entryMethod == null ? -1 : entryMethod.ordinal());
        dest.writeLong(matchFirst6);
        dest.writeString(matchString);

        // Each pair is written as first then second, which matches the Pair constructor's argument
        // order on read.
        if (array != null && array.size() > 0) {
            dest.writeInt(array.size());
            for (Pair<String, String> p : array) {
                dest.writeString(p.first);
                dest.writeString(p.second);
            }
        } else {
            dest.writeInt(0);
        }
    }
}
