/*
 * Carries one option binding, which ties an option to an item or category with a binding type, a
 * position and synchronization data, and moves it through JSON and Android parcels. Each field has
 * a getter and setter pair whose JSONElement annotation names its JSON key. writeToParcel and the
 * Parcel constructor copy the same eleven fields in the same order. The attached Option object is
 * neither annotated nor written to the parcel, so a copy rebuilt from a parcel has it null.
 */
package com.torvifen.cassanova.bl.items.entity.impl;

import com.torvifen.cassanova.bl.items.entity.Option;
import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.items.entity.OptionBinding;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import entity.BindingType;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of OptionBinding mapped to JSON through the getter and setter annotations.
 */
public class OptionBindingImpl implements OptionBinding {

    /**
     * Android finds this static field by name to rebuild parcelled bindings. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the requested size
     * filled with nulls.
     */
    public static final Parcelable.Creator<OptionBinding> CREATOR = new Parcelable.Creator<OptionBinding>() {

        public OptionBinding createFromParcel(Parcel in) {
            return new OptionBindingImpl(in);
        }

        public OptionBinding[] newArray(int size) {
            return (new OptionBinding[size]);
        }

    };

    private String mId;

    private String mIdItem;

    private String mIdCategory;

    private String mIdOption;

    private Boolean mLocal;

    private BindingType mBindingType;

    /**
     * Boxed, so a binding can have no position at all; unboxing a null position into an int throws
     * NullPointerException.
     */
    private Integer mPosition;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    /**
     * A numeric Long, unlike the String ids above, so it is parcelled and mapped as a number.
     */
    private Long mIdSalesPoint;

    public OptionBindingImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Declared to return BaseEntity, so a chain that starts with setId loses the OptionBinding
     * type and needs a cast before it can call setIdItem and the other binding setters; setLive,
     * setLastUpdate, setClock and setIdSalesPoint narrow the chain the same way, to
     * SynchronizedEntity.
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
    public OptionBinding setIdItem(String idItem) {
        mIdItem = idItem;
        return this;
    }

    @JSONElement(name = "idCategory", type = String.class)
    public String getIdCategory() {
        return mIdCategory;
    }

    @JSONElement(name = "idCategory", type = String.class)
    public OptionBinding setIdCategory(String idCategory) {
        mIdCategory = idCategory;
        return this;
    }

    @JSONElement(name = "idOption", type = String.class)
    public String getIdOption() {
        return mIdOption;
    }

    @JSONElement(name = "idOption", type = String.class)
    public OptionBinding setIdOption(String idOption) {
        mIdOption = idOption;
        return this;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Boolean getLocal() {
        return mLocal;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public OptionBinding setLocal(Boolean local) {
        mLocal = local;
        return this;
    }

    @JSONElement(name = "bindingType", type = BindingType.class)
    public BindingType getBindingType() {
        return mBindingType;
    }

    @JSONElement(name = "bindingType", type = BindingType.class)
    public OptionBinding setBindingType(BindingType bindingType) {
        mBindingType = bindingType;
        return this;
    }

    @JSONElement(name = "position", type = Integer.class)
    public Integer getPosition() {
        return mPosition;
    }

    @JSONElement(name = "position", type = Integer.class)
    public OptionBinding setPosition(Integer position) {
        mPosition = position;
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

    /**
     * The getter and setter carry the same dateType, so lastUpdate is read and written in the same
     * date form.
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
     * Returns 0 because none of the parcelled values is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue tags each value with its type, so null fields round-trip as null. The order must
     * match the Parcel constructor exactly, because values are read back by position and not by
     * name, so a new field must be added at the same place in both.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdItem);
        parcel.writeValue(mIdCategory);
        parcel.writeValue(mIdOption);
        parcel.writeValue(mLocal);
        parcel.writeValue(mBindingType);
        parcel.writeValue(mPosition);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Rebuilds a binding from a parcel that writeToParcel produced. If the two orders ever differ,
     * a cast here fails with ClassCastException or silently puts a value into the wrong field of
     * the same type.
     */
    @SuppressWarnings("unchecked")
    public OptionBindingImpl(Parcel in) {
        // readValue uses this class loader to resolve the classes of the tagged values it reads,
        // such as the BindingType enum.
        ClassLoader loader = OptionBindingImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdItem = (String) in.readValue(loader);
        mIdCategory = (String) in.readValue(loader);
        mIdOption = (String) in.readValue(loader);
        mLocal = (Boolean) in.readValue(loader);
        mBindingType = (BindingType) in.readValue(loader);
        mPosition = (Integer) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

    /**
     * Kept apart from mIdOption: setting one does not update the other, so the two can disagree.
     */
    private Option mOption;

    public Option getOption() {
        return mOption;
    }

    public OptionBinding setOption(Option option) {
        mOption = option;
        return this;
    }
}
