/*
 * Holds one sales mode's old and new price, keyed by the sales mode id and name, as a mutable bean
 * whose setters return this for chaining. It is also Parcelable, so it can be passed between
 * Android components. writeToParcel writes the four fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.torvifen.cassanova.bl.permission.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.permission.entity.PriceForSaleMode;
import java.math.BigDecimal;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of PriceForSaleMode mapped to JSON through the getter and setter annotations.
 */
public class PriceForSaleModeImpl implements PriceForSaleMode {

    /**
     * Parcel uses this to rebuild instances. It is typed to the interface, so callers get a
     * PriceForSaleMode back and newArray returns an array of that interface type. It must stay
     * public, static and named CREATOR for Parcel to find it.
     */
    public static final Parcelable.Creator<PriceForSaleMode> CREATOR = new Parcelable.Creator<PriceForSaleMode>() {

        public PriceForSaleMode createFromParcel(Parcel in) {
            return new PriceForSaleModeImpl(in);
        }

        public PriceForSaleMode[] newArray(int size) {
            return (new PriceForSaleMode[size]);
        }

    };

    private String mIdSalesMode;

    private String mSalesModeName;

    private BigDecimal mOldPrice;

    private BigDecimal mNewPrice;

    public PriceForSaleModeImpl() {

    }

    @JSONElement(name = "idSalesMode", type = String.class)
    public String getIdSalesMode() {
        return mIdSalesMode;
    }

    @JSONElement(name = "idSalesMode", type = String.class)
    public PriceForSaleMode setIdSalesMode(String idSalesMode) {
        mIdSalesMode = idSalesMode;
        return this;
    }

    @JSONElement(name = "salesModeName", type = String.class)
    public String getSalesModeName() {
        return mSalesModeName;
    }

    @JSONElement(name = "salesModeName", type = String.class)
    public PriceForSaleMode setSalesModeName(String salesModeName) {
        mSalesModeName = salesModeName;
        return this;
    }

    /**
     * The getter and setter carry the same name, precision and type attributes. When changing one
     * annotation, keep the other identical.
     */
    @JSONElement(name = "oldPrice", precision = 5, type = BigDecimal.class)
    public BigDecimal getOldPrice() {
        return mOldPrice;
    }

    @JSONElement(name = "oldPrice", precision = 5, type = BigDecimal.class)
    public PriceForSaleMode setOldPrice(BigDecimal oldPrice) {
        mOldPrice = oldPrice;
        return this;
    }

    @JSONElement(name = "newPrice", precision = 5, type = BigDecimal.class)
    public BigDecimal getNewPrice() {
        return mNewPrice;
    }

    @JSONElement(name = "newPrice", precision = 5, type = BigDecimal.class)
    public PriceForSaleMode setNewPrice(BigDecimal newPrice) {
        mNewPrice = newPrice;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type and accepts null, so unset fields come back as null
     * after a round trip. The BigDecimal prices go through writeValue's Serializable path. The
     * flags argument is not used.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mIdSalesMode);
        parcel.writeValue(mSalesModeName);
        parcel.writeValue(mOldPrice);
        parcel.writeValue(mNewPrice);
    }

    /**
     * Must read the fields in exactly the order writeToParcel wrote them. A swap would make a cast
     * throw ClassCastException or put a value in the wrong field. The class's own loader is passed
     * for resolving the values.
     */
    @SuppressWarnings("unchecked")
    public PriceForSaleModeImpl(Parcel in) {
        ClassLoader loader = PriceForSaleModeImpl.class.getClassLoader();
        mIdSalesMode = (String) in.readValue(loader);
        mSalesModeName = (String) in.readValue(loader);
        mOldPrice = (BigDecimal) in.readValue(loader);
        mNewPrice = (BigDecimal) in.readValue(loader);
    }

}
