/*
 * Holds one item category as a mutable bean that travels three ways: through JSON, through a
 * Parcel via writeToParcel and the matching constructor, and through plain setters that return
 * this. It stores the category's names, sales channel flags, positions, image and sync state. It
 * also keeps lists of option bindings, option value bindings and localized descriptions, which are
 * declared at the end of the class with no JSON annotations. The setters inherited from BaseEntity
 * and SynchronizedEntity return those interface types, so a chain through them loses the Category
 * type.
 */
package com.torvifen.cassanova.bl.items.entity.impl;

import com.torvifen.cassanova.bl.items.entity.OptionValueBinding;
import com.torvifen.cassanova.bl.items.entity.OptionBinding;
import com.torvifen.cassanova.bl.locale.entity.LocalizedString;
import java.util.List;
import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.items.entity.Category;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Category mapped to JSON through the getter and setter annotations.
 */
public class CategoryImpl implements Category {

    /**
     * Android unparcels through this public static CREATOR; createFromParcel delegates to the
     * Parcel constructor, whose read order has to mirror writeToParcel.
     */
    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {

        public Category createFromParcel(Parcel in) {
            return new CategoryImpl(in);
        }

        // Returns an array of nulls of the interface type, sized as requested.
        public Category[] newArray(int size) {
            return (new Category[size]);
        }

    };

    /**
     * Every field starts null and stays null until a setter, the JSON mapping or the Parcel
     * constructor fills it. The flags are Boolean objects, so null is distinct from false.
     */
    private String mId;

    private String mDescription;

    private Boolean mLocal;

    private String mExternalId;

    private Integer mPosition;

    /**
     * The sales channel flags are each a separate Boolean with its own JSON key, and this class
     * derives none of them from another.
     */
    private Boolean mRistoEnabled;

    private Boolean mInItemList;

    private Boolean mEnableForSale;

    private Boolean mVisibleInItemList;

    private Boolean mEnableForECommerce;

    private Boolean mEnableForMobileCommerce;

    private Boolean mEnableForSelfOrderMenu;

    private Boolean mEnableForKiosk;

    private String mImageUrl;

    /**
     * Position and mobile commerce position are two separate Integer orderings.
     */
    private Integer mMobileCommercePosition;

    /**
     * This single localized description string sits beside the list of localized descriptions
     * declared at the end of the class, and this class does not derive one from the other.
     */
    private String mLocalizedDescription;

    private Boolean mSalesHidden;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * Leaves every field null, for use where the object is filled through setters afterwards.
     */
    public CategoryImpl() {

    }

    /**
     * The getter and setter of each property carry the same JSONElement name and type, so renaming
     * a key means changing both.
     */
    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns BaseEntity, so callers must cast back to Category to keep chaining Category setters.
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
    public Category setDescription(String description) {
        mDescription = description;
        return this;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Boolean getLocal() {
        return mLocal;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Category setLocal(Boolean local) {
        mLocal = local;
        return this;
    }

    @JSONElement(name = "externalId", type = String.class)
    public String getExternalId() {
        return mExternalId;
    }

    @JSONElement(name = "externalId", type = String.class)
    public Category setExternalId(String externalId) {
        mExternalId = externalId;
        return this;
    }

    @JSONElement(name = "position", type = Integer.class)
    public Integer getPosition() {
        return mPosition;
    }

    @JSONElement(name = "position", type = Integer.class)
    public Category setPosition(Integer position) {
        mPosition = position;
        return this;
    }

    @JSONElement(name = "ristoEnabled", type = Boolean.class)
    public Boolean getRistoEnabled() {
        return mRistoEnabled;
    }

    @JSONElement(name = "ristoEnabled", type = Boolean.class)
    public Category setRistoEnabled(Boolean ristoEnabled) {
        mRistoEnabled = ristoEnabled;
        return this;
    }

    @JSONElement(name = "inItemList", type = Boolean.class)
    public Boolean getInItemList() {
        return mInItemList;
    }

    @JSONElement(name = "inItemList", type = Boolean.class)
    public Category setInItemList(Boolean inItemList) {
        mInItemList = inItemList;
        return this;
    }

    @JSONElement(name = "enableForSale", type = Boolean.class)
    public Boolean getEnableForSale() {
        return mEnableForSale;
    }

    @JSONElement(name = "enableForSale", type = Boolean.class)
    public Category setEnableForSale(Boolean enableForSale) {
        mEnableForSale = enableForSale;
        return this;
    }

    @JSONElement(name = "visibleInItemList", type = Boolean.class)
    public Boolean getVisibleInItemList() {
        return mVisibleInItemList;
    }

    @JSONElement(name = "visibleInItemList", type = Boolean.class)
    public Category setVisibleInItemList(Boolean visibleInItemList) {
        mVisibleInItemList = visibleInItemList;
        return this;
    }

    @JSONElement(name = "enableForECommerce", type = Boolean.class)
    public Boolean getEnableForECommerce() {
        return mEnableForECommerce;
    }

    @JSONElement(name = "enableForECommerce", type = Boolean.class)
    public Category setEnableForECommerce(Boolean enableForECommerce) {
        mEnableForECommerce = enableForECommerce;
        return this;
    }

    @JSONElement(name = "enableForMobileCommerce", type = Boolean.class)
    public Boolean getEnableForMobileCommerce() {
        return mEnableForMobileCommerce;
    }

    @JSONElement(name = "enableForMobileCommerce", type = Boolean.class)
    public Category setEnableForMobileCommerce(Boolean enableForMobileCommerce) {
        mEnableForMobileCommerce = enableForMobileCommerce;
        return this;
    }

    @JSONElement(name = "enableForSelfOrderMenu", type = Boolean.class)
    public Boolean getEnableForSelfOrderMenu() {
        return mEnableForSelfOrderMenu;
    }

    @JSONElement(name = "enableForSelfOrderMenu", type = Boolean.class)
    public Category setEnableForSelfOrderMenu(Boolean enableForSelfOrderMenu) {
        mEnableForSelfOrderMenu = enableForSelfOrderMenu;
        return this;
    }

    @JSONElement(name = "enableForKiosk", type = Boolean.class)
    public Boolean getEnableForKiosk() {
        return mEnableForKiosk;
    }

    @JSONElement(name = "enableForKiosk", type = Boolean.class)
    public Category setEnableForKiosk(Boolean enableForKiosk) {
        mEnableForKiosk = enableForKiosk;
        return this;
    }

    @JSONElement(name = "imageUrl", type = String.class)
    public String getImageUrl() {
        return mImageUrl;
    }

    @JSONElement(name = "imageUrl", type = String.class)
    public Category setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        return this;
    }

    @JSONElement(name = "mobileCommercePosition", type = Integer.class)
    public Integer getMobileCommercePosition() {
        return mMobileCommercePosition;
    }

    @JSONElement(name = "mobileCommercePosition", type = Integer.class)
    public Category setMobileCommercePosition(Integer mobileCommercePosition) {
        mMobileCommercePosition = mobileCommercePosition;
        return this;
    }

    @JSONElement(name = "localizedDescription", type = String.class)
    public String getLocalizedDescription() {
        return mLocalizedDescription;
    }

    @JSONElement(name = "localizedDescription", type = String.class)
    public Category setLocalizedDescription(String localizedDescription) {
        mLocalizedDescription = localizedDescription;
        return this;
    }

    @JSONElement(name = "salesHidden", type = Boolean.class)
    public Boolean getSalesHidden() {
        return mSalesHidden;
    }

    @JSONElement(name = "salesHidden", type = Boolean.class)
    public Category setSalesHidden(Boolean salesHidden) {
        mSalesHidden = salesHidden;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * Returns SynchronizedEntity, as do setLastUpdate, setClock and setIdSalesPoint; the object
     * returned is still this CategoryImpl.
     */
    @JSONElement(name = "live", type = Boolean.class)
    public SynchronizedEntity setLive(Boolean live) {
        mLive = live;
        return this;
    }

    /**
     * lastUpdate is the only property marked with DateType.TIMESTAMP.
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
     * Returns zero because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes twenty-two values in a fixed order with writeValue, which records each value's type
     * and accepts null. The twenty-one annotated fields come first and the localized descriptions
     * list comes last. Any new field needs its line here and in the constructor, at the same
     * position.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mDescription);
        parcel.writeValue(mLocal);
        parcel.writeValue(mExternalId);
        parcel.writeValue(mPosition);
        parcel.writeValue(mRistoEnabled);
        parcel.writeValue(mInItemList);
        parcel.writeValue(mEnableForSale);
        parcel.writeValue(mVisibleInItemList);
        parcel.writeValue(mEnableForECommerce);
        parcel.writeValue(mEnableForMobileCommerce);
        parcel.writeValue(mEnableForSelfOrderMenu);
        parcel.writeValue(mEnableForKiosk);
        parcel.writeValue(mImageUrl);
        parcel.writeValue(mMobileCommercePosition);
        parcel.writeValue(mLocalizedDescription);
        parcel.writeValue(mSalesHidden);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
        // The list is written as a whole, and writeValue writes a List one element at a time, so
        // each LocalizedString must itself be a type that writeValue accepts.
        parcel.writeValue(mLocalizedDescriptions);
    }

    /**
     * The suppression covers the unchecked cast of the read list to List<LocalizedString>, since
     * readValue returns a plain List whose element type is not checked.
     */
    @SuppressWarnings("unchecked")
    public CategoryImpl(Parcel in) {
        // Uses the loader of this class so readValue can resolve the classes of nested values such
        // as the list elements.
        ClassLoader loader = CategoryImpl.class.getClassLoader();
        // Reads in exactly the order of writing; a mismatch would assign values to the wrong
        // fields or fail with a ClassCastException.
        mId = (String) in.readValue(loader);
        mDescription = (String) in.readValue(loader);
        mLocal = (Boolean) in.readValue(loader);
        mExternalId = (String) in.readValue(loader);
        mPosition = (Integer) in.readValue(loader);
        mRistoEnabled = (Boolean) in.readValue(loader);
        mInItemList = (Boolean) in.readValue(loader);
        mEnableForSale = (Boolean) in.readValue(loader);
        mVisibleInItemList = (Boolean) in.readValue(loader);
        mEnableForECommerce = (Boolean) in.readValue(loader);
        mEnableForMobileCommerce = (Boolean) in.readValue(loader);
        mEnableForSelfOrderMenu = (Boolean) in.readValue(loader);
        mEnableForKiosk = (Boolean) in.readValue(loader);
        mImageUrl = (String) in.readValue(loader);
        mMobileCommercePosition = (Integer) in.readValue(loader);
        mLocalizedDescription = (String) in.readValue(loader);
        mSalesHidden = (Boolean) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
        // Read last because it was written last, even though the field is declared after the
        // constructor.
        mLocalizedDescriptions = (List<LocalizedString>) in.readValue(loader);
    }

    /**
     * Unlike the properties above, the option bindings list has no JSONElement annotation.
     */
    private List<OptionBinding> mOptionBindings;

    public List<OptionBinding> getOptionBindings() {
        return mOptionBindings;
    }

    public Category setOptionBindings(List<OptionBinding> optionBindings) {
        mOptionBindings = optionBindings;
        return this;
    }

    /**
     * Option value bindings are the same: a plain field with accessors that carry no annotation.
     */
    private List<OptionValueBinding> mOptionValueBindings;

    public List<OptionValueBinding> getOptionValueBindings() {
        return mOptionValueBindings;
    }

    public Category setOptionValueBindings(List<OptionValueBinding> optionValueBindings) {
        mOptionValueBindings = optionValueBindings;
        return this;
    }

    /**
     * No initializer is given, so the list is null until a setter or the Parcel constructor
     * assigns it.
     */
    private List<LocalizedString> mLocalizedDescriptions;

    public List<LocalizedString> getLocalizedDescriptions() {
        return mLocalizedDescriptions;
    }

    /**
     * Stores the reference as given, without copying, so later changes to the caller's list show
     * through this category.
     */
    public Category setLocalizedDescriptions(List<LocalizedString> localizedDescriptions) {
        mLocalizedDescriptions = localizedDescriptions;
        return this;
    }
}
