/*
 * Binding row linking an item list to an item and a category, carried in two forms: each
 * getter/setter pair bears a matching JSONElement name so the serialization framework can map it
 * both ways, and writeToParcel with the Parcel constructor moves it between Android components.
 * The parcel holds eight fields in one fixed order that both methods must share. The resolved
 * ItemList is neither annotated nor parceled, so it is lost in either form. Setters return this so
 * calls chain.
 */
package com.torvifen.cassanova.app.bl.listini.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.app.bl.listini.entity.ItemList;
import com.torvifen.cassanova.app.bl.listini.entity.ItemListBinding;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of ItemListBinding mapped to JSON through the getter and setter annotations.
 */
public class ItemListBindingImpl implements ItemListBinding {

    /**
     * Android rebuilds a Parcelable through the static field named CREATOR; createFromParcel hands
     * the parcel to the Parcel constructor below.
     */
    public static final Parcelable.Creator<ItemListBinding> CREATOR = new Parcelable.Creator<ItemListBinding>() {

        public ItemListBinding createFromParcel(Parcel in) {
            return new ItemListBindingImpl(in);
        }

        // Used when a whole array is unparcelled; it only allocates the array, leaving every slot
        // null.
        public ItemListBinding[] newArray(int size) {
            return (new ItemListBinding[size]);
        }

    };

    private String mId;

    private String mIdItemList;

    private String mIdItem;

    private String mIdCategory;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /** Set by ItemListBindingAdapter's search; neither in the JSON nor in the parcel. */
    private ItemList mItemList;

    /**
     * Leaves every field null; a new binding gets its values through the chained setters.
     */
    public ItemListBindingImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns BaseEntity, as the interface declares, so a chain started with setId loses the
     * ItemListBinding setters unless it casts.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idItemList", type = String.class)
    public String getIdItemList() {
        return mIdItemList;
    }

    @JSONElement(name = "idItemList", type = String.class)
    public ItemListBinding setIdItemList(String idItemList) {
        mIdItemList = idItemList;
        return this;
    }

    @JSONElement(name = "idItem", type = String.class)
    public String getIdItem() {
        return mIdItem;
    }

    @JSONElement(name = "idItem", type = String.class)
    public ItemListBinding setIdItem(String idItem) {
        mIdItem = idItem;
        return this;
    }

    @JSONElement(name = "idCategory", type = String.class)
    public String getIdCategory() {
        return mIdCategory;
    }

    @JSONElement(name = "idCategory", type = String.class)
    public ItemListBinding setIdCategory(String idCategory) {
        mIdCategory = idCategory;
        return this;
    }

    public ItemList getItemList() {
        return mItemList;
    }

    public ItemListBinding setItemList(ItemList itemList) {
        mItemList = itemList;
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

    /**
     * DateType.TIMESTAMP is declared on both the getter and the setter, so the date is written and
     * read in the same form.
     */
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
     * Zero tells Android the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, so null fields survive the round trip; this order
     * must match the Parcel constructor exactly, and mItemList is not written.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdItemList);
        parcel.writeValue(mIdItem);
        parcel.writeValue(mIdCategory);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them; if the two orders drift, a cast
     * such as (String) throws ClassCastException or a value lands in the wrong field. mItemList
     * comes back null.
     */
    @SuppressWarnings("unchecked")
    public ItemListBindingImpl(Parcel in) {
        ClassLoader loader = ItemListBindingImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdItemList = (String) in.readValue(loader);
        mIdItem = (String) in.readValue(loader);
        mIdCategory = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
