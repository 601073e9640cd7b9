/*
 * Records one use of a promotion (promo id, customer-device id and quantity) and moves it two
 * ways: as JSON through matching getter and setter keys, and as an Android Parcel. writeToParcel
 * and the Parcel constructor handle the three fields in the same order, and CREATOR routes
 * unparceling to that constructor.
 */
package com.torvifen.cassanova.bl.fidelity.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.fidelity.entity.PromoUsage;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of PromoUsage mapped to JSON through the getter and setter annotations.
 */
public class PromoUsageImpl implements PromoUsage {

    /**
     * Android looks up this public static field to rebuild instances from a Parcel; the arrays it
     * makes are typed by the PromoUsage interface.
     */
    public static final Parcelable.Creator<PromoUsage> CREATOR = new Parcelable.Creator<PromoUsage>() {

        public PromoUsage createFromParcel(Parcel in) {
            return new PromoUsageImpl(in);
        }

        public PromoUsage[] newArray(int size) {
            return (new PromoUsage[size]);
        }

    };

    private Long mIdAppPromo;

    private Long mIdAppCustomerDevice;

    private Integer mQuantity;

    public PromoUsageImpl() {

    }

    @JSONElement(name = "idAppPromo", type = Long.class)
    public Long getIdAppPromo() {
        return mIdAppPromo;
    }

    @JSONElement(name = "idAppPromo", type = Long.class)
    public void setIdAppPromo(Long idAppPromo) {
        mIdAppPromo = idAppPromo;
    }

    @JSONElement(name = "idAppCustomerDevice", type = Long.class)
    public Long getIdAppCustomerDevice() {
        return mIdAppCustomerDevice;
    }

    @JSONElement(name = "idAppCustomerDevice", type = Long.class)
    public void setIdAppCustomerDevice(Long idAppCustomerDevice) {
        mIdAppCustomerDevice = idAppCustomerDevice;
    }

    @JSONElement(name = "quantity", type = Integer.class)
    public Integer getQuantity() {
        return mQuantity;
    }

    @JSONElement(name = "quantity", type = Integer.class)
    public void setQuantity(Integer quantity) {
        mQuantity = quantity;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, so null fields survive the trip; the flags
     * argument is ignored. The order here must match the Parcel constructor.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mIdAppPromo);
        parcel.writeValue(mIdAppCustomerDevice);
        parcel.writeValue(mQuantity);
    }

    /**
     * Reads the values back in the order writeToParcel wrote them; reordering either side would
     * put values in the wrong fields or make the casts fail.
     */
    @SuppressWarnings("unchecked")
    public PromoUsageImpl(Parcel in) {
        ClassLoader loader = PromoUsageImpl.class.getClassLoader();
        mIdAppPromo = (Long) in.readValue(loader);
        mIdAppCustomerDevice = (Long) in.readValue(loader);
        mQuantity = (Integer) in.readValue(loader);
    }

}
