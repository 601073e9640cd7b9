/*
 * Holds one department. Pairs of getters and setters annotated with JSONElement name each JSON
 * key. writeToParcel and the Parcel constructor copy every field through an Android Parcel,
 * including the unannotated tax and localized-string lists. A parcel is a flat sequence of values
 * without names, so the write order and the read order must stay identical. CREATOR is how Android
 * rebuilds an instance from that sequence. Setters store their argument by reference and return
 * this.
 */
package com.torvifen.cassanova.bl.items.entity.impl;

import com.torvifen.cassanova.bl.locale.entity.LocalizedString;
import java.util.List;
import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.Tax;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;
import sales.SalesType;

/**
 * Implementation of Department mapped to JSON through the getter and setter annotations.
 */
public class DepartmentImpl implements Department {

    /**
     * Android looks up this public static field by name when unparcelling. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the requested size
     * whose slots are all null.
     */
    public static final Parcelable.Creator<Department> CREATOR = new Parcelable.Creator<Department>() {

        public Department createFromParcel(Parcel in) {
            return new DepartmentImpl(in);
        }

        public Department[] newArray(int size) {
            return (new Department[size]);
        }

    };

    /**
     * No field gets a default value, so every getter can return null; a caller unboxing a Boolean
     * or Integer result must check first.
     */
    private String mId;

    private String mIdTax;

    /**
     * setTax leaves mIdTax unchanged and setIdTax leaves mTax unchanged, so a caller that changes
     * the tax must set both to keep them in agreement.
     */
    private Tax mTax;

    private String mDescription;

    private String mDescriptionLabel;

    private String mDescriptionReceipt;

    private String mColor;

    private Boolean mStarred;

    private Boolean mLocal;

    private String mExternalId;

    private BigDecimal mAmountLimit;

    private Integer mPosition;

    private SalesType mSalesType;

    private String mLocalizedDescription;

    private String mLocalizedDescriptionLabel;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * Leaves every field null, to be filled through the setters.
     */
    public DepartmentImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Typed to return BaseEntity, so a chain that starts with setId can continue only with
     * BaseEntity methods unless the result is cast.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idTax", type = String.class)
    public String getIdTax() {
        return mIdTax;
    }

    @JSONElement(name = "idTax", type = String.class)
    public Department setIdTax(String idTax) {
        mIdTax = idTax;
        return this;
    }

    /**
     * The department's tax as the loader resolves it from idTax; not part of the synced JSON.
     */
    public Tax getTax() {
        return mTax;
    }

    public Department setTax(Tax tax) {
        mTax = tax;
        return this;
    }

    @JSONElement(name = "description", type = String.class)
    public String getDescription() {
        return mDescription;
    }

    @JSONElement(name = "description", type = String.class)
    public Department setDescription(String description) {
        mDescription = description;
        return this;
    }

    @JSONElement(name = "descriptionLabel", type = String.class)
    public String getDescriptionLabel() {
        return mDescriptionLabel;
    }

    @JSONElement(name = "descriptionLabel", type = String.class)
    public Department setDescriptionLabel(String descriptionLabel) {
        mDescriptionLabel = descriptionLabel;
        return this;
    }

    @JSONElement(name = "descriptionReceipt", type = String.class)
    public String getDescriptionReceipt() {
        return mDescriptionReceipt;
    }

    @JSONElement(name = "descriptionReceipt", type = String.class)
    public Department setDescriptionReceipt(String descriptionReceipt) {
        mDescriptionReceipt = descriptionReceipt;
        return this;
    }

    @JSONElement(name = "color", type = String.class)
    public String getColor() {
        return mColor;
    }

    @JSONElement(name = "color", type = String.class)
    public Department setColor(String color) {
        mColor = color;
        return this;
    }

    @JSONElement(name = "starred", type = Boolean.class)
    public Boolean getStarred() {
        return mStarred;
    }

    @JSONElement(name = "starred", type = Boolean.class)
    public Department setStarred(Boolean starred) {
        mStarred = starred;
        return this;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Boolean getLocal() {
        return mLocal;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Department setLocal(Boolean local) {
        mLocal = local;
        return this;
    }

    @JSONElement(name = "externalId", type = String.class)
    public String getExternalId() {
        return mExternalId;
    }

    @JSONElement(name = "externalId", type = String.class)
    public Department setExternalId(String externalId) {
        mExternalId = externalId;
        return this;
    }

    /**
     * The getter and the setter carry identical annotations, including precision; keep the two in
     * step when editing either one.
     */
    @JSONElement(name = "amountLimit", precision = 5, type = BigDecimal.class)
    public BigDecimal getAmountLimit() {
        return mAmountLimit;
    }

    @JSONElement(name = "amountLimit", precision = 5, type = BigDecimal.class)
    public Department setAmountLimit(BigDecimal amountLimit) {
        mAmountLimit = amountLimit;
        return this;
    }

    @JSONElement(name = "position", type = Integer.class)
    public Integer getPosition() {
        return mPosition;
    }

    @JSONElement(name = "position", type = Integer.class)
    public Department setPosition(Integer position) {
        mPosition = position;
        return this;
    }

    @JSONElement(name = "salesType", type = SalesType.class)
    public SalesType getSalesType() {
        return mSalesType;
    }

    @JSONElement(name = "salesType", type = SalesType.class)
    public Department setSalesType(SalesType salesType) {
        mSalesType = salesType;
        return this;
    }

    @JSONElement(name = "localizedDescription", type = String.class)
    public String getLocalizedDescription() {
        return mLocalizedDescription;
    }

    @JSONElement(name = "localizedDescription", type = String.class)
    public Department setLocalizedDescription(String localizedDescription) {
        mLocalizedDescription = localizedDescription;
        return this;
    }

    @JSONElement(name = "localizedDescriptionLabel", type = String.class)
    public String getLocalizedDescriptionLabel() {
        return mLocalizedDescriptionLabel;
    }

    @JSONElement(name = "localizedDescriptionLabel", type = String.class)
    public Department setLocalizedDescriptionLabel(String localizedDescriptionLabel) {
        mLocalizedDescriptionLabel = localizedDescriptionLabel;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * setLive, setLastUpdate, setClock and setIdSalesPoint return SynchronizedEntity rather than
     * Department, which narrows what a chained call can reach without a cast.
     */
    @JSONElement(name = "live", type = Boolean.class)
    public SynchronizedEntity setLive(Boolean live) {
        mLive = live;
        return this;
    }

    /**
     * dateType appears only on the lastUpdate pair; none of the other accessor pairs carries it.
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
     * Returns 0 because none of the written values is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 22 values with writeValue, which tags each value with its type so that nulls and
     * boxed values come back as they were. salable and the two localized lists go last, after
     * mIdSalesPoint, and the Parcel constructor reads them at that same position. A new field must
     * be added at the same position in both methods; adding it in only one shifts every later
     * value.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdTax);
        // The Tax instance is written as a whole object, so whatever is set through setTax must be
        // a type that writeValue can write.
        parcel.writeValue(mTax);
        parcel.writeValue(mDescription);
        parcel.writeValue(mDescriptionLabel);
        parcel.writeValue(mDescriptionReceipt);
        parcel.writeValue(mColor);
        parcel.writeValue(mStarred);
        parcel.writeValue(mLocal);
        parcel.writeValue(mExternalId);
        parcel.writeValue(mAmountLimit);
        parcel.writeValue(mPosition);
        parcel.writeValue(mSalesType);
        parcel.writeValue(mLocalizedDescription);
        parcel.writeValue(mLocalizedDescriptionLabel);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
        parcel.writeValue(salable);
        parcel.writeValue(mLocalizedDescriptions);
        parcel.writeValue(mLocalizedDescriptionLabels);
    }

    /**
     * The unchecked warning comes from casting readValue's Object result to List<LocalizedString>;
     * the element type is not checked at runtime.
     */
    @SuppressWarnings("unchecked")
    public DepartmentImpl(Parcel in) {
        // readValue needs a class loader to recreate values written as objects. This class's
        // loader is used because it can see the app's own types.
        ClassLoader loader = DepartmentImpl.class.getClassLoader();
        // Each cast must match the type written at the same position. If the two orders drift
        // apart, a cast throws ClassCastException, or, where neighbouring types happen to match, a
        // value lands silently in the wrong field.
        mId = (String) in.readValue(loader);
        mIdTax = (String) in.readValue(loader);
        mTax = (Tax) in.readValue(loader);
        mDescription = (String) in.readValue(loader);
        mDescriptionLabel = (String) in.readValue(loader);
        mDescriptionReceipt = (String) in.readValue(loader);
        mColor = (String) in.readValue(loader);
        mStarred = (Boolean) in.readValue(loader);
        mLocal = (Boolean) in.readValue(loader);
        mExternalId = (String) in.readValue(loader);
        mAmountLimit = (BigDecimal) in.readValue(loader);
        mPosition = (Integer) in.readValue(loader);
        mSalesType = (SalesType) in.readValue(loader);
        mLocalizedDescription = (String) in.readValue(loader);
        mLocalizedDescriptionLabel = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
        // These three reads mirror the last three writes in writeToParcel.
        salable = (Boolean) in.readValue(loader);
        mLocalizedDescriptions = (List<LocalizedString>) in.readValue(loader);
        mLocalizedDescriptionLabels = (List<LocalizedString>) in.readValue(loader);
    }

    /**
     * Mapped to JSON under salable and parcelled right after mIdSalesPoint.
     */
    private Boolean salable;


    @JSONElement(name = "salable", type = Boolean.class)
    public Boolean getSalable() {
        return salable;
    }


    /**
     * Returns DepartmentImpl rather than Department, so a chain after setSalable keeps access to
     * this class's own methods.
     */
    @JSONElement(name = "salable", type = Boolean.class)
    public DepartmentImpl setSalable(Boolean salable) {
        this.salable = salable;
        return this;
    }

    /**
     * The list is kept by reference. Unlike the single localizedDescription string, the two lists
     * carry no JSONElement annotation.
     */
    private List<LocalizedString> mLocalizedDescriptions;

    public List<LocalizedString> getLocalizedDescriptions() {
        return mLocalizedDescriptions;
    }

    public Department setLocalizedDescriptions(List<LocalizedString> localizedDescriptions) {
        mLocalizedDescriptions = localizedDescriptions;
        return this;
    }

    /**
     * Handled like mLocalizedDescriptions: stored by reference, not annotated for JSON, and
     * parcelled in the last position.
     */
    private List<LocalizedString> mLocalizedDescriptionLabels;

    public List<LocalizedString> getLocalizedDescriptionLabels() {
        return mLocalizedDescriptionLabels;
    }

    public Department setLocalizedDescriptionLabels(List<LocalizedString> localizedDescriptionLabels) {
        mLocalizedDescriptionLabels = localizedDescriptionLabels;
        return this;
    }
}
