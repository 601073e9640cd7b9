/*
 * Holds one price: the ids of the item, SKU, option value binding, sales mode and course choice it
 * refers to, an absolute and a percentage amount, a local flag, sync metadata and an embedded
 * SalesMode object. Each field has an annotated getter and setter pair that names its JSON key,
 * with the SalesMode mapped under salesMode as a SalesModeImpl. All fourteen fields are written to
 * an Android Parcel in a fixed order, the SalesMode last, and the Parcel constructor reads them
 * back in that order. Setters return this so calls can chain.
 */
package com.torvifen.cassanova.bl.items.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.items.entity.Price;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;
import com.torvifen.cassanova.bl.items.entity.SalesMode;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Price mapped to JSON through the getter and setter annotations.
 */
public class PriceImpl implements Price {

    /**
     * Rebuilds instances through the Parcel constructor; its reads must mirror writeToParcel.
     */
    public static final Parcelable.Creator<Price> CREATOR = new Parcelable.Creator<Price>() {

        public Price createFromParcel(Parcel in) {
            return new PriceImpl(in);
        }

        public Price[] newArray(int size) {
            return (new Price[size]);
        }

    };

    private String mId;

    private String mIdItem;

    private String mIdSku;

    private String mIdOptionValueBinding;

    /**
     * Independent of mSalesMode: setting one never updates the other, so a price can hold an id
     * here with a null or different embedded sales mode.
     */
    private String mIdSalesMode;

    private String mIdCourseChoice;

    /**
     * Both amounts are boxed BigDecimal, so either may be null and decimal digits are kept
     * exactly.
     */
    private BigDecimal mPrice;

    private BigDecimal mPercentagePrice;

    private Boolean mLocal;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    private SalesMode mSalesMode;

    /**
     * Leaves every field, including the embedded SalesMode, null.
     */
    public PriceImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns BaseEntity, so a chain after setId reaches only BaseEntity methods without a cast.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idItem", type = String.class)
    public String getIdItem() {
        return mIdItem;
    }

    @JSONElement(name = "idItem", type = String.class)
    public Price setIdItem(String idItem) {
        mIdItem = idItem;
        return this;
    }

    @JSONElement(name = "idSku", type = String.class)
    public String getIdSku() {
        return mIdSku;
    }

    @JSONElement(name = "idSku", type = String.class)
    public Price setIdSku(String idSku) {
        mIdSku = idSku;
        return this;
    }

    @JSONElement(name = "idOptionValueBinding", type = String.class)
    public String getIdOptionValueBinding() {
        return mIdOptionValueBinding;
    }

    @JSONElement(name = "idOptionValueBinding", type = String.class)
    public Price setIdOptionValueBinding(String idOptionValueBinding) {
        mIdOptionValueBinding = idOptionValueBinding;
        return this;
    }

    @JSONElement(name = "idSalesMode", type = String.class)
    public String getIdSalesMode() {
        return mIdSalesMode;
    }

    @JSONElement(name = "idSalesMode", type = String.class)
    public Price setIdSalesMode(String idSalesMode) {
        mIdSalesMode = idSalesMode;
        return this;
    }

    @JSONElement(name = "idCourseChoice", type = String.class)
    public String getIdCourseChoice() {
        return mIdCourseChoice;
    }

    @JSONElement(name = "idCourseChoice", type = String.class)
    public Price setIdCourseChoice(String idCourseChoice) {
        mIdCourseChoice = idCourseChoice;
        return this;
    }

    /**
     * precision = 5 is given to the serializer with the amount; keep the getter and setter
     * annotations identical, as for percentagePrice.
     */
    @JSONElement(name = "price", precision = 5, type = BigDecimal.class)
    public BigDecimal getPrice() {
        return mPrice;
    }

    @JSONElement(name = "price", precision = 5, type = BigDecimal.class)
    public Price setPrice(BigDecimal price) {
        mPrice = price;
        return this;
    }

    @JSONElement(name = "percentagePrice", precision = 5, type = BigDecimal.class)
    public BigDecimal getPercentagePrice() {
        return mPercentagePrice;
    }

    @JSONElement(name = "percentagePrice", precision = 5, type = BigDecimal.class)
    public Price setPercentagePrice(BigDecimal percentagePrice) {
        mPercentagePrice = percentagePrice;
        return this;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Boolean getLocal() {
        return mLocal;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Price setLocal(Boolean local) {
        mLocal = local;
        return this;
    }

    /**
     * type names SalesModeImpl rather than the declared SalesMode, so the serializer has a
     * concrete class for this property.
     */
    @JSONElement(name = "salesMode", type = SalesModeImpl.class)
    public SalesMode getSalesMode() {
        return mSalesMode;
    }

    /**
     * Stores the object by reference without checking it against mIdSalesMode.
     */
    @JSONElement(name = "salesMode", type = SalesModeImpl.class)
    public Price setSalesMode(SalesMode salesMode) {
        mSalesMode = salesMode;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * Returns SynchronizedEntity, narrowing what a chained call can reach; the other sync setters
     * below do the same.
     */
    @JSONElement(name = "live", type = Boolean.class)
    public SynchronizedEntity setLive(Boolean live) {
        mLive = live;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    public Date getLastUpdate() {
        return mLastUpdate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    public SynchronizedEntity setLastUpdate(Date lastUpdate) {
        mLastUpdate = lastUpdate;
        return this;
    }

    @JSONElement(name = "clock", type = Long.class)
    public Long getClock() {
        return mClock;
    }

    @JSONElement(name = "clock", type = Long.class)
    public SynchronizedEntity setClock(Long clock) {
        mClock = clock;
        return this;
    }

    @JSONElement(name = "idSalesPoint", type = Long.class)
    public Long getIdSalesPoint() {
        return mIdSalesPoint;
    }

    @JSONElement(name = "idSalesPoint", type = Long.class)
    public SynchronizedEntity setIdSalesPoint(Long idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
        return this;
    }

    /**
     * 0 declares no file descriptors in the parcelled data.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Fourteen writes make up the parcel layout; the constructor reads them in the same order, so
     * adding or moving one on only one side shifts every later value into the wrong cast.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdItem);
        parcel.writeValue(mIdSku);
        parcel.writeValue(mIdOptionValueBinding);
        parcel.writeValue(mIdSalesMode);
        parcel.writeValue(mIdCourseChoice);
        parcel.writeValue(mPrice);
        parcel.writeValue(mPercentagePrice);
        parcel.writeValue(mLocal);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
        // Written last as a whole object; writeValue accepts it only if its runtime type is one
        // Parcel supports, such as Parcelable or Serializable, and null is written as null.
        parcel.writeValue(mSalesMode);
    }

    @SuppressWarnings("unchecked")
    public PriceImpl(Parcel in) {
        // The class's own loader lets readValue resolve application classes, above all the
        // SalesMode read last.
        ClassLoader loader = PriceImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdItem = (String) in.readValue(loader);
        mIdSku = (String) in.readValue(loader);
        mIdOptionValueBinding = (String) in.readValue(loader);
        mIdSalesMode = (String) in.readValue(loader);
        mIdCourseChoice = (String) in.readValue(loader);
        mPrice = (BigDecimal) in.readValue(loader);
        mPercentagePrice = (BigDecimal) in.readValue(loader);
        mLocal = (Boolean) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
        // Must stay the last read, matching the last value written; the cast is to the interface,
        // so any implementation stored in the parcel is accepted.
        mSalesMode = (SalesMode) in.readValue(loader);
    }

}
