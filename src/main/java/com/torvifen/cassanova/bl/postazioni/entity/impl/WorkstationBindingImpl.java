/*
 * Carries one workstation binding: the ids of the workstation, category and item, a binding type
 * string, and the sync fields live, lastUpdate, clock and idSalesPoint. These nine fields have
 * annotated getter/setter pairs for JSON, and they are the ones writeToParcel writes and the
 * Parcel constructor reads, in one fixed order. The linked Workstation, Category and Item objects
 * are held in separate fields with plain accessors and no annotations. They are set only by
 * callers and are not part of the parcel.
 */
package com.torvifen.cassanova.bl.postazioni.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.postazioni.entity.Workstation;
import com.torvifen.cassanova.bl.postazioni.entity.WorkstationBinding;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.items.entity.Category;
import com.torvifen.cassanova.bl.items.entity.Item;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of WorkstationBinding mapped to JSON through the getter and setter annotations.
 */
public class WorkstationBindingImpl implements WorkstationBinding {

    /**
     * Used by Parcel to rebuild a binding, also when one is read back with readValue. It must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<WorkstationBinding> CREATOR = new Parcelable.Creator<WorkstationBinding>() {

        public WorkstationBinding createFromParcel(Parcel in) {
            return new WorkstationBindingImpl(in);
        }

        public WorkstationBinding[] newArray(int size) {
            return (new WorkstationBinding[size]);
        }

    };

    private String mId;

    private String mIdWorkstation;

    private String mIdCategory;

    private String mIdItem;

    private String mBindingType;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public WorkstationBindingImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns BaseEntity, and the sync setters return SynchronizedEntity. A chain through them
     * needs a cast back to WorkstationBinding.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idWorkstation", type = String.class)
    public String getIdWorkstation() {
        return mIdWorkstation;
    }

    @JSONElement(name = "idWorkstation", type = String.class)
    public WorkstationBinding setIdWorkstation(String idWorkstation) {
        mIdWorkstation = idWorkstation;
        return this;
    }

    @JSONElement(name = "idCategory", type = String.class)
    public String getIdCategory() {
        return mIdCategory;
    }

    @JSONElement(name = "idCategory", type = String.class)
    public WorkstationBinding setIdCategory(String idCategory) {
        mIdCategory = idCategory;
        return this;
    }

    @JSONElement(name = "idItem", type = String.class)
    public String getIdItem() {
        return mIdItem;
    }

    @JSONElement(name = "idItem", type = String.class)
    public WorkstationBinding setIdItem(String idItem) {
        mIdItem = idItem;
        return this;
    }

    /**
     * bindingType is a free string. Nothing here limits its values or ties it to which of
     * idCategory and idItem is set.
     */
    @JSONElement(name = "bindingType", type = String.class)
    public String getBindingType() {
        return mBindingType;
    }

    @JSONElement(name = "bindingType", type = String.class)
    public WorkstationBinding setBindingType(String bindingType) {
        mBindingType = bindingType;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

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

    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine values with writeValue, nulls included. mWorkstation, mCategory and mItem are
     * left out, so a binding rebuilt from the parcel has them null.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdWorkstation);
        parcel.writeValue(mIdCategory);
        parcel.writeValue(mIdItem);
        parcel.writeValue(mBindingType);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Reads in writeToParcel's order, casting each value to its field's type. A new field must be
     * added at the same position in both methods.
     */
    @SuppressWarnings("unchecked")
    public WorkstationBindingImpl(Parcel in) {
        ClassLoader loader = WorkstationBindingImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdWorkstation = (String) in.readValue(loader);
        mIdCategory = (String) in.readValue(loader);
        mIdItem = (String) in.readValue(loader);
        mBindingType = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

    /**
     * Not annotated and not parcelled, so it is set only by callers. It is not kept in step with
     * mIdWorkstation: setting one leaves the other as it was.
     */
    private Workstation mWorkstation;

    public Workstation getWorkstation() {
        return mWorkstation;
    }

    /**
     * Stores the reference only and returns this. mIdWorkstation keeps its own value.
     */
    public WorkstationBinding setWorkstation(Workstation workstation) {
        mWorkstation = workstation;
        return this;
    }

    /** The category and the item WorkstationBindingService loads with a binding (not synced, not parcelled). */
    private Category mCategory;

    private Item mItem;

    public Category getCategory() {
        return mCategory;
    }

    /**
     * Like setWorkstation, this changes only the object field. mIdCategory is not updated from the
     * category passed in.
     */
    public WorkstationBinding setCategory(Category category) {
        mCategory = category;
        return this;
    }

    public Item getItem() {
        return mItem;
    }

    /**
     * Stores the item without touching mIdItem. Keeping the two consistent is up to the caller.
     */
    public WorkstationBinding setItem(Item item) {
        mItem = item;
        return this;
    }
}
