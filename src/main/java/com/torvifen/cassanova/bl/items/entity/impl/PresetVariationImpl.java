/*
 * Holds one preset variation: a description and a receipt description, a percentage and an
 * absolute variation as BigDecimal, localized descriptions and sync metadata. Every field,
 * including the list of localized descriptions, has an annotated getter and setter pair that names
 * its JSON key. The same eleven fields are written to an Android Parcel in declaration order, and
 * the Parcel constructor reads them back in that order. Setters return this, typed as BaseEntity,
 * SynchronizedEntity or PresetVariation.
 */
package com.torvifen.cassanova.bl.items.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.items.entity.PresetVariation;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.torvifen.cassanova.bl.locale.entity.LocalizedString;
import com.torvifen.cassanova.bl.locale.entity.impl.LocalizedStringImpl;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of PresetVariation mapped to JSON through the getter and setter annotations.
 */
public class PresetVariationImpl implements PresetVariation {

    /**
     * createFromParcel delegates to the Parcel constructor, so its read order must mirror
     * writeToParcel.
     */
    public static final Parcelable.Creator<PresetVariation> CREATOR = new Parcelable.Creator<PresetVariation>() {

        public PresetVariation createFromParcel(Parcel in) {
            return new PresetVariationImpl(in);
        }

        public PresetVariation[] newArray(int size) {
            return (new PresetVariation[size]);
        }

    };

    private String mId;

    private String mDescription;

    private String mDescriptionReceipt;

    /**
     * BigDecimal keeps decimal digits exactly, unlike double; both variation amounts are boxed and
     * may be null.
     */
    private BigDecimal mPercentageVariation;

    private BigDecimal mVariation;

    private String mLocalizedDescription;

    /**
     * Stored by reference; setters and getters neither copy nor wrap the list.
     */
    private List<LocalizedString> mLocalizedDescriptions;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * Leaves every field null until setters or a parcel fill it.
     */
    public PresetVariationImpl() {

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

    @JSONElement(name = "description", type = String.class)
    public String getDescription() {
        return mDescription;
    }

    @JSONElement(name = "description", type = String.class)
    public PresetVariation setDescription(String description) {
        mDescription = description;
        return this;
    }

    @JSONElement(name = "descriptionReceipt", type = String.class)
    public String getDescriptionReceipt() {
        return mDescriptionReceipt;
    }

    @JSONElement(name = "descriptionReceipt", type = String.class)
    public PresetVariation setDescriptionReceipt(String descriptionReceipt) {
        mDescriptionReceipt = descriptionReceipt;
        return this;
    }

    /**
     * precision = 5 is given to the serializer with this value; keep the getter and setter
     * annotations identical.
     */
    @JSONElement(name = "percentageVariation", precision = 5, type = BigDecimal.class)
    public BigDecimal getPercentageVariation() {
        return mPercentageVariation;
    }

    @JSONElement(name = "percentageVariation", precision = 5, type = BigDecimal.class)
    public PresetVariation setPercentageVariation(BigDecimal percentageVariation) {
        mPercentageVariation = percentageVariation;
        return this;
    }

    @JSONElement(name = "variation", precision = 5, type = BigDecimal.class)
    public BigDecimal getVariation() {
        return mVariation;
    }

    @JSONElement(name = "variation", precision = 5, type = BigDecimal.class)
    public PresetVariation setVariation(BigDecimal variation) {
        mVariation = variation;
        return this;
    }

    @JSONElement(name = "localizedDescription", type = String.class)
    public String getLocalizedDescription() {
        return mLocalizedDescription;
    }

    @JSONElement(name = "localizedDescription", type = String.class)
    public PresetVariation setLocalizedDescription(String localizedDescription) {
        mLocalizedDescription = localizedDescription;
        return this;
    }

    /**
     * type and generic name the concrete ArrayList and LocalizedStringImpl classes, which the
     * serializer can instantiate where the declared types are List and LocalizedString.
     */
    @JSONElement(name = "localizedDescriptions", type = ArrayList.class, generic = {LocalizedStringImpl.class})
    public List<LocalizedString> getLocalizedDescriptions() {
        return mLocalizedDescriptions;
    }

    @JSONElement(name = "localizedDescriptions", type = ArrayList.class, generic = {LocalizedStringImpl.class})
    public PresetVariation setLocalizedDescriptions(List<LocalizedString> localizedDescriptions) {
        mLocalizedDescriptions = localizedDescriptions;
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
     * 0 declares that the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Eleven writes in declaration order make up the parcel layout; the constructor must read the
     * same eleven in the same order, or later values are cast to the wrong types.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mDescription);
        parcel.writeValue(mDescriptionReceipt);
        // BigDecimal is Serializable, so writeValue stores it through that path and readValue
        // returns an equal BigDecimal with the same scale.
        parcel.writeValue(mPercentageVariation);
        parcel.writeValue(mVariation);
        parcel.writeValue(mLocalizedDescription);
        // Written through writeValue's list path, one element at a time, and read back as an
        // ArrayList.
        parcel.writeValue(mLocalizedDescriptions);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    @SuppressWarnings("unchecked")
    public PresetVariationImpl(Parcel in) {
        // The class's own loader is passed so readValue can resolve application classes, such as
        // the list elements.
        ClassLoader loader = PresetVariationImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mDescription = (String) in.readValue(loader);
        mDescriptionReceipt = (String) in.readValue(loader);
        mPercentageVariation = (BigDecimal) in.readValue(loader);
        mVariation = (BigDecimal) in.readValue(loader);
        mLocalizedDescription = (String) in.readValue(loader);
        // Unchecked cast of a raw ArrayList; this is the cast the constructor's @SuppressWarnings
        // covers.
        mLocalizedDescriptions = (List<LocalizedString>) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
