/*
 * Holds one option value binding: the ids linking an option value to an item or category, the
 * local and default flags, and sync metadata (live, lastUpdate, clock, idSalesPoint). Each of
 * these ten fields has an annotated getter and setter pair that names its JSON key. The same ten
 * fields pass through an Android Parcel in a fixed order that writeToParcel and the Parcel
 * constructor share. The linked OptionValue and the price list stay on the instance only: they
 * have no JSONElement annotation and are not written to the parcel.
 */
package com.torvifen.cassanova.bl.items.entity.impl;

import com.torvifen.cassanova.bl.items.entity.Price;
import com.torvifen.cassanova.bl.items.entity.OptionValue;
import java.util.List;
import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.items.entity.OptionValueBinding;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of OptionValueBinding mapped to JSON through the getter and setter annotations.
 */
public class OptionValueBindingImpl implements OptionValueBinding {

    /**
     * Lets Android rebuild instances from a Parcel; createFromParcel hands the parcel to the
     * Parcel constructor, so the reads there must mirror writeToParcel step for step.
     */
    public static final Parcelable.Creator<OptionValueBinding> CREATOR = new Parcelable.Creator<OptionValueBinding>() {

        public OptionValueBinding createFromParcel(Parcel in) {
            return new OptionValueBindingImpl(in);
        }

        public OptionValueBinding[] newArray(int size) {
            // Only allocates the array; its slots stay null until filled, and its element type is
            // the interface, not this class.
            return (new OptionValueBinding[size]);
        }

    };

    private String mId;

    private String mIdOptionValue;

    private String mIdItem;

    private String mIdCategory;

    private Boolean mLocal;

    private Boolean mIsDefault;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * Leaves every field null, so each getter returns null until its setter runs.
     */
    public OptionValueBindingImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * The declared return type is BaseEntity, so a chain continuing after setId only sees
     * BaseEntity methods unless the result is cast.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idOptionValue", type = String.class)
    public String getIdOptionValue() {
        return mIdOptionValue;
    }

    @JSONElement(name = "idOptionValue", type = String.class)
    public OptionValueBinding setIdOptionValue(String idOptionValue) {
        mIdOptionValue = idOptionValue;
        return this;
    }

    @JSONElement(name = "idItem", type = String.class)
    public String getIdItem() {
        return mIdItem;
    }

    @JSONElement(name = "idItem", type = String.class)
    public OptionValueBinding setIdItem(String idItem) {
        mIdItem = idItem;
        return this;
    }

    @JSONElement(name = "idCategory", type = String.class)
    public String getIdCategory() {
        return mIdCategory;
    }

    @JSONElement(name = "idCategory", type = String.class)
    public OptionValueBinding setIdCategory(String idCategory) {
        mIdCategory = idCategory;
        return this;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Boolean getLocal() {
        return mLocal;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public OptionValueBinding setLocal(Boolean local) {
        mLocal = local;
        return this;
    }

    @JSONElement(name = "isDefault", type = Boolean.class)
    public Boolean getIsDefault() {
        return mIsDefault;
    }

    @JSONElement(name = "isDefault", type = Boolean.class)
    public OptionValueBinding setIsDefault(Boolean isDefault) {
        mIsDefault = isDefault;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * Returns SynchronizedEntity, so chaining after this call reaches only that type's methods
     * without a cast; the other sync setters below do the same.
     */
    @JSONElement(name = "live", type = Boolean.class)
    public SynchronizedEntity setLive(Boolean live) {
        mLive = live;
        return this;
    }

    /**
     * Getter and setter repeat the same name, dateType and type; keep both annotations in step
     * when changing the key or the date format.
     */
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
     * 0 declares that the parcelled data holds no special contents such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type and accepts null, so unset boxed fields come back
     * as null. This order is the parcel layout: the constructor reads the same ten values in the
     * same sequence, and adding or moving one on only one side shifts every later value into the
     * wrong cast.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdOptionValue);
        parcel.writeValue(mIdItem);
        parcel.writeValue(mIdCategory);
        parcel.writeValue(mLocal);
        parcel.writeValue(mIsDefault);
        parcel.writeValue(mLive);
        // java.util.Date is Serializable, so writeValue stores it through its Serializable path.
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    @SuppressWarnings("unchecked")
    public OptionValueBindingImpl(Parcel in) {
        // The class's own loader is passed so readValue can resolve application classes found in
        // the parcel.
        ClassLoader loader = OptionValueBindingImpl.class.getClassLoader();
        // Each cast matches the type written at the same position; for example, the fifth value
        // read is mLocal, written fifth as a Boolean.
        mId = (String) in.readValue(loader);
        mIdOptionValue = (String) in.readValue(loader);
        mIdItem = (String) in.readValue(loader);
        mIdCategory = (String) in.readValue(loader);
        mLocal = (Boolean) in.readValue(loader);
        mIsDefault = (Boolean) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

    /**
     * Not annotated and not parcelled, so it is left out of JSON and is null on a copy rebuilt
     * from a Parcel.
     */
    private OptionValue mOptionValue;

    public OptionValue getOptionValue() {
        return mOptionValue;
    }

    public OptionValueBinding setOptionValue(OptionValue optionValue) {
        mOptionValue = optionValue;
        return this;
    }

    /**
     * Like mOptionValue, held only on this instance; the list is stored by reference without a
     * copy.
     */
    private List<Price> mPrices;

    public List<Price> getPrices() {
        return mPrices;
    }

    public OptionValueBinding setPrices(List<Price> prices) {
        mPrices = prices;
        return this;
    }
}
