/*
 * Carries one option, with its description, external id, localized texts and synchronization data,
 * through JSON and Android parcels. Each scalar field has a getter and setter pair whose
 * JSONElement annotation names its JSON key. writeToParcel and the Parcel constructor copy all ten
 * fields in the same order, with the localized-description list last. That list has no JSONElement
 * annotation but is parcelled, and it sits beside the single annotated localizedDescription
 * string, which nothing keeps in step with it.
 */
package com.torvifen.cassanova.bl.items.entity.impl;

import com.torvifen.cassanova.bl.locale.entity.LocalizedString;
import java.util.List;
import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.items.entity.Option;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Option mapped to JSON through the getter and setter annotations.
 */
public class OptionImpl implements Option {

    /**
     * Android finds this static field by name to rebuild parcelled options; newArray returns an
     * array of nulls of the given size.
     */
    public static final Parcelable.Creator<Option> CREATOR = new Parcelable.Creator<Option>() {

        public Option createFromParcel(Parcel in) {
            return new OptionImpl(in);
        }

        public Option[] newArray(int size) {
            return (new Option[size]);
        }

    };

    private String mId;

    private String mDescription;

    private Boolean mLocal;

    private String mExternalId;

    private String mLocalizedDescription;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public OptionImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns BaseEntity, so chaining setDescription and the other Option setters after it needs a
     * cast; the four synchronization setters narrow the chain the same way, to SynchronizedEntity.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "description", type = String.class)
    public String getDescription() {
        return mDescription;
    }

    @JSONElement(name = "description", type = String.class)
    public Option setDescription(String description) {
        mDescription = description;
        return this;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Boolean getLocal() {
        return mLocal;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Option setLocal(Boolean local) {
        mLocal = local;
        return this;
    }

    @JSONElement(name = "externalId", type = String.class)
    public String getExternalId() {
        return mExternalId;
    }

    @JSONElement(name = "externalId", type = String.class)
    public Option setExternalId(String externalId) {
        mExternalId = externalId;
        return this;
    }

    @JSONElement(name = "localizedDescription", type = String.class)
    public String getLocalizedDescription() {
        return mLocalizedDescription;
    }

    @JSONElement(name = "localizedDescription", type = String.class)
    public Option setLocalizedDescription(String localizedDescription) {
        mLocalizedDescription = localizedDescription;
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

    /**
     * Returns 0 because none of the parcelled values is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor, which reads values back by position. writeValue
     * writes a List by writing each element with writeValue too, so every LocalizedString in it
     * must be a type that Parcel can write, or this call throws at runtime.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mDescription);
        parcel.writeValue(mLocal);
        parcel.writeValue(mExternalId);
        parcel.writeValue(mLocalizedDescription);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
        parcel.writeValue(mLocalizedDescriptions);
    }

    /**
     * The unchecked warning comes from the cast that reads the List back, because the element type
     * cannot be checked at runtime.
     */
    @SuppressWarnings("unchecked")
    public OptionImpl(Parcel in) {
        ClassLoader loader = OptionImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mDescription = (String) in.readValue(loader);
        mLocal = (Boolean) in.readValue(loader);
        mExternalId = (String) in.readValue(loader);
        mLocalizedDescription = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
        // readValue rebuilds the list as an ArrayList; a wrongly typed element is only caught when
        // a caller uses it as a LocalizedString.
        mLocalizedDescriptions = (List<LocalizedString>) in.readValue(loader);
    }

    /**
     * Declared after the constructor, yet it is still assigned there, since field order does not
     * limit where an instance field can be used.
     */
    private List<LocalizedString> mLocalizedDescriptions;

    /**
     * Returns the stored list itself, so a caller that edits it changes this option.
     */
    public List<LocalizedString> getLocalizedDescriptions() {
        return mLocalizedDescriptions;
    }

    public Option setLocalizedDescriptions(List<LocalizedString> localizedDescriptions) {
        mLocalizedDescriptions = localizedDescriptions;
        return this;
    }
}
