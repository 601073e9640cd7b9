/*
 * Holds one value of an option: its id, the owning option id, raw and localized value text, value
 * type, position, external id and sync metadata. The twelve scalar fields are mapped to JSON by
 * annotated getter and setter pairs and written to an Android Parcel in a fixed order that the
 * Parcel constructor reads back. The list of localized values is written to the parcel as the
 * thirteenth and last entry but has no JSON annotation, and the linked Option object is neither
 * annotated nor parcelled. Setters return this so calls can chain.
 */
package com.torvifen.cassanova.bl.items.entity.impl;

import com.torvifen.cassanova.bl.items.entity.Option;
import com.torvifen.cassanova.bl.locale.entity.LocalizedString;
import java.util.List;
import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.items.entity.OptionValue;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import model.OptionValueType;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of OptionValue mapped to JSON through the getter and setter annotations.
 */
public class OptionValueImpl implements OptionValue {

    /**
     * Rebuilds instances through the Parcel constructor, whose read order must match
     * writeToParcel.
     */
    public static final Parcelable.Creator<OptionValue> CREATOR = new Parcelable.Creator<OptionValue>() {

        public OptionValue createFromParcel(Parcel in) {
            return new OptionValueImpl(in);
        }

        public OptionValue[] newArray(int size) {
            return (new OptionValue[size]);
        }

    };

    private String mId;

    private String mIdOption;

    private String mValue;

    private Boolean mLocal;

    private OptionValueType mValueType;

    /**
     * Boxed, so an absent position stays null instead of defaulting to 0.
     */
    private Integer mPosition;

    private String mExternalId;

    private String mLocalizedValue;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * Leaves every field null, including the localized value list and the linked option.
     */
    public OptionValueImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns BaseEntity, so a chain after setId sees only BaseEntity methods unless cast.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idOption", type = String.class)
    public String getIdOption() {
        return mIdOption;
    }

    @JSONElement(name = "idOption", type = String.class)
    public OptionValue setIdOption(String idOption) {
        mIdOption = idOption;
        return this;
    }

    @JSONElement(name = "value", type = String.class)
    public String getValue() {
        return mValue;
    }

    @JSONElement(name = "value", type = String.class)
    public OptionValue setValue(String value) {
        mValue = value;
        return this;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Boolean getLocal() {
        return mLocal;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public OptionValue setLocal(Boolean local) {
        mLocal = local;
        return this;
    }

    /**
     * type names OptionValueType as the class the serializer works with for this key; getter and
     * setter carry the same annotation.
     */
    @JSONElement(name = "valueType", type = OptionValueType.class)
    public OptionValueType getValueType() {
        return mValueType;
    }

    @JSONElement(name = "valueType", type = OptionValueType.class)
    public OptionValue setValueType(OptionValueType valueType) {
        mValueType = valueType;
        return this;
    }

    @JSONElement(name = "position", type = Integer.class)
    public Integer getPosition() {
        return mPosition;
    }

    @JSONElement(name = "position", type = Integer.class)
    public OptionValue setPosition(Integer position) {
        mPosition = position;
        return this;
    }

    @JSONElement(name = "externalId", type = String.class)
    public String getExternalId() {
        return mExternalId;
    }

    @JSONElement(name = "externalId", type = String.class)
    public OptionValue setExternalId(String externalId) {
        mExternalId = externalId;
        return this;
    }

    @JSONElement(name = "localizedValue", type = String.class)
    public String getLocalizedValue() {
        return mLocalizedValue;
    }

    @JSONElement(name = "localizedValue", type = String.class)
    public OptionValue setLocalizedValue(String localizedValue) {
        mLocalizedValue = localizedValue;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * Returns SynchronizedEntity, which narrows what a chained call can reach; the other sync
     * setters below do the same.
     */
    @JSONElement(name = "live", type = Boolean.class)
    public SynchronizedEntity setLive(Boolean live) {
        mLive = live;
        return this;
    }

    /**
     * Keep the getter and setter annotations identical when changing the key or dateType.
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
     * 0 declares no file descriptors or other special contents in the parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * These thirteen writes define the parcel layout; the constructor reads them in the same
     * order, so moving or adding one on only one side shifts every later value into the wrong
     * cast.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdOption);
        parcel.writeValue(mValue);
        parcel.writeValue(mLocal);
        parcel.writeValue(mValueType);
        parcel.writeValue(mPosition);
        parcel.writeValue(mExternalId);
        parcel.writeValue(mLocalizedValue);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
        // Written after the sync fields, and read last by the constructor too. A List goes through
        // writeValue's list path, where each element is written with writeValue in turn, so it
        // comes back as an ArrayList.
        parcel.writeValue(mLocalizedValues);
    }

    @SuppressWarnings("unchecked")
    public OptionValueImpl(Parcel in) {
        // The class's own loader lets readValue resolve application classes stored in the parcel.
        ClassLoader loader = OptionValueImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdOption = (String) in.readValue(loader);
        mValue = (String) in.readValue(loader);
        mLocal = (Boolean) in.readValue(loader);
        // Must stay the fifth read, matching the fifth value written.
        mValueType = (OptionValueType) in.readValue(loader);
        mPosition = (Integer) in.readValue(loader);
        mExternalId = (String) in.readValue(loader);
        mLocalizedValue = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
        // This cast is unchecked: readValue returns a raw ArrayList, so nothing checks that its
        // elements are LocalizedString. It is the cast the constructor's @SuppressWarnings covers.
        mLocalizedValues = (List<LocalizedString>) in.readValue(loader);
    }

    /**
     * Not annotated and not parcelled, so it is null on a copy rebuilt from a Parcel and left out
     * of JSON.
     */
    private Option mOption;

    public Option getOption() {
        return mOption;
    }

    public OptionValue setOption(Option option) {
        mOption = option;
        return this;
    }

    /**
     * Parcelled, but unlike the other parcelled fields its getter and setter carry no JSONElement
     * annotation.
     */
    private List<LocalizedString> mLocalizedValues;

    public List<LocalizedString> getLocalizedValues() {
        return mLocalizedValues;
    }

    public OptionValue setLocalizedValues(List<LocalizedString> localizedValues) {
        mLocalizedValues = localizedValues;
        return this;
    }
}
