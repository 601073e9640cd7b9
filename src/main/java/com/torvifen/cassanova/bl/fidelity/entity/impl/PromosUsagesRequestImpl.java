/*
 * Bundles a device id with a map of PromoUsage entries keyed by Long, for JSON and for Android
 * parceling. The JSON binding declares the map as a HashMap of Long to PromoUsageImpl, the
 * concrete class behind the PromoUsage interface. Parceling writes the id and then the whole map
 * through writeValue, and the Parcel constructor reads them back in that order.
 */
package com.torvifen.cassanova.bl.fidelity.entity.impl;

import com.torvifen.cassanova.bl.fidelity.entity.PromoUsage;
import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.fidelity.entity.PromosUsagesRequest;
import java.util.HashMap;
import java.util.Map;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of PromosUsagesRequest mapped to JSON through the getter and setter annotations.
 */
public class PromosUsagesRequestImpl implements PromosUsagesRequest {

    public static final Parcelable.Creator<PromosUsagesRequest> CREATOR = new Parcelable.Creator<PromosUsagesRequest>() {

        public PromosUsagesRequest createFromParcel(Parcel in) {
            return new PromosUsagesRequestImpl(in);
        }

        public PromosUsagesRequest[] newArray(int size) {
            return (new PromosUsagesRequest[size]);
        }

    };

    private Long mIdDevice;

    private Map<Long, PromoUsage> mPromoUsages;

    public PromosUsagesRequestImpl() {

    }

    @JSONElement(name = "idDevice", type = Long.class)
    public Long getIdDevice() {
        return mIdDevice;
    }

    @JSONElement(name = "idDevice", type = Long.class)
    public void setIdDevice(Long idDevice) {
        mIdDevice = idDevice;
    }

    @JSONElement(name = "promoUsages", type = HashMap.class, generic = {Long.class, PromoUsageImpl.class})
    public Map<Long, PromoUsage> getPromoUsages() {
        return mPromoUsages;
    }

    @JSONElement(name = "promoUsages", type = HashMap.class, generic = {Long.class, PromoUsageImpl.class})
    public void setPromoUsages(Map<Long, PromoUsage> promoUsages) {
        mPromoUsages = promoUsages;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mIdDevice);
        // The map goes out as a Map value whose PromoUsage entries are Parcelable themselves; a
        // null map is written as null.
        parcel.writeValue(mPromoUsages);
    }

    @SuppressWarnings("unchecked")
    public PromosUsagesRequestImpl(Parcel in) {
        ClassLoader loader = PromosUsagesRequestImpl.class.getClassLoader();
        mIdDevice = (Long) in.readValue(loader);
        // readValue rebuilds the map as a HashMap using this class's loader, which it needs to
        // find PromoUsageImpl's CREATOR; the unchecked cast is what the suppression covers.
        mPromoUsages = (Map<Long, PromoUsage>) in.readValue(loader);
    }

}
