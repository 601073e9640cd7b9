/*
 * Sends an AccessoryProviderFilter through a Parcel as one int: the enum ordinal of type, or -1
 * when type is null.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

import enums.AccessoryType;

public class AccessoryProviderFilter implements Parcelable {
	public AccessoryType type;

	public static Creator<AccessoryProviderFilter> CREATOR = new Creator<AccessoryProviderFilter>() {
		@Override
		public AccessoryProviderFilter createFromParcel(Parcel source) {
			AccessoryProviderFilter filter = new AccessoryProviderFilter();

			int elementType = source.readInt();
			AccessoryType[] types = AccessoryType.values();
			// Any value outside the enum's range maps to null. For example, -1 does, and so does
			// an ordinal of 3 when AccessoryType has three constants. Both sides must declare the
			// constants in the same order.
			filter.type = elementType < 0 || elementType >= types.length ? null : types[elementType];
			return filter;
		}

		@Override
		public AccessoryProviderFilter[] newArray(int size) {
			return new AccessoryProviderFilter[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type == null ? -1 : type.ordinal());
	}
}
