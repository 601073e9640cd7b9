/*
 * Stores one FenteMexItem in 26 scalar fields that travel through JSON and Android parcels, plus
 * six related objects and lists that travel through neither. Each scalar has a getter and setter
 * pair carrying the same JSONElement name and type, and each setter stores the argument as given
 * and returns this. writeToParcel writes the 26 scalars in declaration order with
 * Parcel.writeValue. The Parcel constructor, reached through CREATOR, reads them back in exactly
 * that order with casts, so the two sequences must be edited together. No field is validated or
 * defaulted.
 */
package com.torvifen.cassanova.bl.fentemex.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.fentemex.entity.FenteMexItem;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.FenteMexItemOptionValue;
import com.torvifen.cassanova.bl.items.entity.PresetVariation;
import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.items.entity.Tax;
import com.torvifen.cassanova.bl.menu.entity.FenteMexItemCourseSku;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;
import sales.SalesType;

/**
 * Implementation of FenteMexItem mapped to JSON through the getter and setter annotations.
 */
public class FenteMexItemImpl implements FenteMexItem {

    /**
     * Public static CREATOR is the hook Android's Parcelable machinery uses to rebuild items; it
     * is typed to the FenteMexItem interface, so callers receive the interface rather than the
     * concrete class.
     */
    public static final Parcelable.Creator<FenteMexItem> CREATOR = new Parcelable.Creator<FenteMexItem>() {

        // Delegates all reading to the Parcel constructor, which consumes exactly the 26 values
        // writeToParcel produced.
        public FenteMexItem createFromParcel(Parcel in) {
            return new FenteMexItemImpl(in);
        }

        // Used when a parcel holds an array of items; newArray(2) returns two null slots.
        public FenteMexItem[] newArray(int size) {
            return (new FenteMexItem[size]);
        }

    };

    private String mId;

    /**
     * The string fields below hold ids of related records; this class never checks that they agree
     * with the objects held in mSku, mDepartment, mTax or mPresetVariation.
     */
    private String mFenteMexId;

    private String mSkuId;

    private String mDepartmentId;

    private String mTaxId;

    private String mCategoryId;

    private String mItemId;

    private String mSalesModeId;

    /**
     * Wrapper types throughout, so every scalar can be null; the parcel writes and reads null like
     * any other value.
     */
    private Integer mRowNumber;

    /**
     * Quantity and price are BigDecimal and pass through writeValue as Serializable objects,
     * keeping their scale across a parcel round trip.
     */
    private BigDecimal mQuantity;

    private Integer mPackages;

    private BigDecimal mPrice;

    private BigDecimal mPercentageVariation;

    private BigDecimal mVariation;

    private Boolean mSubtotal;

    private Boolean mMenu;

    private String mNote;

    private Boolean mPrinted;

    private String mPresetVariationId;

    private String mUserRistoId;

    /**
     * SalesType is written by writeValue and read back with a cast, so its type must be one that
     * writeValue accepts, or writing throws a RuntimeException.
     */
    private SalesType mSalesType;

    private Boolean mComposition;

    /**
     * The four SynchronizedEntity fields follow; their setters return SynchronizedEntity, so a
     * chain passing through setLive, setLastUpdate, setClock or setIdSalesPoint loses the
     * FenteMexItem type.
     */
    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * Related objects start here: they carry no JSONElement annotation and writeToParcel skips
     * them, so an item rebuilt from a parcel has all six of them null.
     */
    private Sku mSku;

    private Department mDepartment;

    private Tax mTax;

    private PresetVariation mPresetVariation;

    /**
     * Lists are stored by reference, so adding to the caller's list afterwards changes what this
     * item holds.
     */
    private List<FenteMexItemOptionValue> mFenteMexItemOptionValue;

    private List<FenteMexItemCourseSku> mFenteMexItemCourseSku;

    /**
     * Leaves every field null until set.
     */
    public FenteMexItemImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns BaseEntity as the inherited declaration requires, so chaining after setId needs a
     * cast to reach the FenteMexItem setters.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "fenteMexId", type = String.class)
    public String getFenteMexId() {
        return mFenteMexId;
    }

    @JSONElement(name = "fenteMexId", type = String.class)
    public FenteMexItem setFenteMexId(String fenteMexId) {
        mFenteMexId = fenteMexId;
        return this;
    }

    @JSONElement(name = "skuId", type = String.class)
    public String getSkuId() {
        return mSkuId;
    }

    @JSONElement(name = "skuId", type = String.class)
    public FenteMexItem setSkuId(String skuId) {
        mSkuId = skuId;
        return this;
    }

    @JSONElement(name = "departmentId", type = String.class)
    public String getDepartmentId() {
        return mDepartmentId;
    }

    @JSONElement(name = "departmentId", type = String.class)
    public FenteMexItem setDepartmentId(String departmentId) {
        mDepartmentId = departmentId;
        return this;
    }

    @JSONElement(name = "taxId", type = String.class)
    public String getTaxId() {
        return mTaxId;
    }

    @JSONElement(name = "taxId", type = String.class)
    public FenteMexItem setTaxId(String taxId) {
        mTaxId = taxId;
        return this;
    }

    @JSONElement(name = "categoryId", type = String.class)
    public String getCategoryId() {
        return mCategoryId;
    }

    @JSONElement(name = "categoryId", type = String.class)
    public FenteMexItem setCategoryId(String categoryId) {
        mCategoryId = categoryId;
        return this;
    }

    @JSONElement(name = "itemId", type = String.class)
    public String getItemId() {
        return mItemId;
    }

    @JSONElement(name = "itemId", type = String.class)
    public FenteMexItem setItemId(String itemId) {
        mItemId = itemId;
        return this;
    }

    @JSONElement(name = "salesModeId", type = String.class)
    public String getSalesModeId() {
        return mSalesModeId;
    }

    @JSONElement(name = "salesModeId", type = String.class)
    public FenteMexItem setSalesModeId(String salesModeId) {
        mSalesModeId = salesModeId;
        return this;
    }

    /**
     * rowNumber has no range check; zero, negatives and null are all stored as given.
     */
    @JSONElement(name = "rowNumber", type = Integer.class)
    public Integer getRowNumber() {
        return mRowNumber;
    }

    @JSONElement(name = "rowNumber", type = Integer.class)
    public FenteMexItem setRowNumber(Integer rowNumber) {
        mRowNumber = rowNumber;
        return this;
    }

    /**
     * Getter and setter carry identical annotations, including precision = 5; a change to one must
     * be mirrored on the other so key and type stay paired.
     */
    @JSONElement(name = "quantity", precision = 5, type = BigDecimal.class)
    public BigDecimal getQuantity() {
        return mQuantity;
    }

    @JSONElement(name = "quantity", precision = 5, type = BigDecimal.class)
    public FenteMexItem setQuantity(BigDecimal quantity) {
        mQuantity = quantity;
        return this;
    }

    /**
     * packages is an Integer count kept apart from the BigDecimal quantity; the class keeps no
     * relation between the two.
     */
    @JSONElement(name = "packages", type = Integer.class)
    public Integer getPackages() {
        return mPackages;
    }

    @JSONElement(name = "packages", type = Integer.class)
    public FenteMexItem setPackages(Integer packages) {
        mPackages = packages;
        return this;
    }

    @JSONElement(name = "price", precision = 5, type = BigDecimal.class)
    public BigDecimal getPrice() {
        return mPrice;
    }

    @JSONElement(name = "price", precision = 5, type = BigDecimal.class)
    public FenteMexItem setPrice(BigDecimal price) {
        mPrice = price;
        return this;
    }

    /**
     * Both variation fields are stored independently, and nothing here derives one from the other
     * or from price.
     */
    @JSONElement(name = "percentageVariation", precision = 5, type = BigDecimal.class)
    public BigDecimal getPercentageVariation() {
        return mPercentageVariation;
    }

    @JSONElement(name = "percentageVariation", precision = 5, type = BigDecimal.class)
    public FenteMexItem setPercentageVariation(BigDecimal percentageVariation) {
        mPercentageVariation = percentageVariation;
        return this;
    }

    @JSONElement(name = "variation", precision = 5, type = BigDecimal.class)
    public BigDecimal getVariation() {
        return mVariation;
    }

    @JSONElement(name = "variation", precision = 5, type = BigDecimal.class)
    public FenteMexItem setVariation(BigDecimal variation) {
        mVariation = variation;
        return this;
    }

    /**
     * The Boolean flags subtotal, menu, printed and composition are nullable; reading one into a
     * boolean without a null check throws NullPointerException.
     */
    @JSONElement(name = "subtotal", type = Boolean.class)
    public Boolean getSubtotal() {
        return mSubtotal;
    }

    @JSONElement(name = "subtotal", type = Boolean.class)
    public FenteMexItem setSubtotal(Boolean subtotal) {
        mSubtotal = subtotal;
        return this;
    }

    @JSONElement(name = "menu", type = Boolean.class)
    public Boolean getMenu() {
        return mMenu;
    }

    @JSONElement(name = "menu", type = Boolean.class)
    public FenteMexItem setMenu(Boolean menu) {
        mMenu = menu;
        return this;
    }

    @JSONElement(name = "note", type = String.class)
    public String getNote() {
        return mNote;
    }

    @JSONElement(name = "note", type = String.class)
    public FenteMexItem setNote(String note) {
        mNote = note;
        return this;
    }

    @JSONElement(name = "printed", type = Boolean.class)
    public Boolean getPrinted() {
        return mPrinted;
    }

    @JSONElement(name = "printed", type = Boolean.class)
    public FenteMexItem setPrinted(Boolean printed) {
        mPrinted = printed;
        return this;
    }

    @JSONElement(name = "presetVariationId", type = String.class)
    public String getPresetVariationId() {
        return mPresetVariationId;
    }

    @JSONElement(name = "presetVariationId", type = String.class)
    public FenteMexItem setPresetVariationId(String presetVariationId) {
        mPresetVariationId = presetVariationId;
        return this;
    }

    @JSONElement(name = "userRistoId", type = String.class)
    public String getUserRistoId() {
        return mUserRistoId;
    }

    @JSONElement(name = "userRistoId", type = String.class)
    public FenteMexItem setUserRistoId(String userRistoId) {
        mUserRistoId = userRistoId;
        return this;
    }

    @JSONElement(name = "salesType", type = SalesType.class)
    public SalesType getSalesType() {
        return mSalesType;
    }

    @JSONElement(name = "salesType", type = SalesType.class)
    public FenteMexItem setSalesType(SalesType salesType) {
        mSalesType = salesType;
        return this;
    }

    @JSONElement(name = "composition", type = Boolean.class)
    public Boolean getComposition() {
        return mComposition;
    }

    @JSONElement(name = "composition", type = Boolean.class)
    public FenteMexItem setComposition(Boolean composition) {
        mComposition = composition;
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
     * lastUpdate uses DateType.TIMESTAMP in both annotations; the getter returns the stored Date
     * itself, not a copy.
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
     * Returns 0 because the parcel holds no file descriptors or other special objects.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; each of the 26 writeValue calls pairs with one readValue at
     * the same position in the Parcel constructor.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mFenteMexId);
        parcel.writeValue(mSkuId);
        parcel.writeValue(mDepartmentId);
        parcel.writeValue(mTaxId);
        parcel.writeValue(mCategoryId);
        parcel.writeValue(mItemId);
        parcel.writeValue(mSalesModeId);
        parcel.writeValue(mRowNumber);
        // BigDecimal and Date are not parcel primitives, so writeValue falls back to Java
        // serialization for them, which takes more bytes than the strings around them.
        parcel.writeValue(mQuantity);
        parcel.writeValue(mPackages);
        parcel.writeValue(mPrice);
        parcel.writeValue(mPercentageVariation);
        parcel.writeValue(mVariation);
        parcel.writeValue(mSubtotal);
        parcel.writeValue(mMenu);
        parcel.writeValue(mNote);
        parcel.writeValue(mPrinted);
        parcel.writeValue(mPresetVariationId);
        parcel.writeValue(mUserRistoId);
        // If SalesType moves before or after another field here, the constructor must move its
        // read to the same place.
        parcel.writeValue(mSalesType);
        parcel.writeValue(mComposition);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Stores the given Sku as is and leaves mSkuId unchanged, so the two disagree unless the
     * caller sets both.
     */
    public FenteMexItem setSku(Sku sku) {
        mSku = sku;
        return this;
    }

    public FenteMexItem setDepartment(Department department) {
        mDepartment = department;
        return this;
    }

    public FenteMexItem setTax(Tax tax) {
        mTax = tax;
        return this;
    }

    /**
     * mPresetVariationId is likewise not updated from the object.
     */
    public FenteMexItem setPresetVariation(PresetVariation presetVariation) {
        mPresetVariation = presetVariation;
        return this;
    }

    /**
     * Null and an empty list are both accepted and replace whatever list was held before.
     */
    public FenteMexItem setFenteMexItemOptionValue(List<FenteMexItemOptionValue> fenteMexItemOptionValue) {
        mFenteMexItemOptionValue = fenteMexItemOptionValue;
        return this;
    }

    public FenteMexItem setFenteMexItemCourseSku(List<FenteMexItemCourseSku> fenteMexItemCourseSku) {
        mFenteMexItemCourseSku = fenteMexItemCourseSku;
        return this;
    }

    /**
     * Reached through CREATOR.createFromParcel; it must read values in the order writeToParcel
     * wrote them.
     */
    @SuppressWarnings("unchecked")
    public FenteMexItemImpl(Parcel in) {
        // The class's own loader is passed so readValue can resolve the classes of serialized
        // values such as SalesType.
        ClassLoader loader = FenteMexItemImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mFenteMexId = (String) in.readValue(loader);
        mSkuId = (String) in.readValue(loader);
        mDepartmentId = (String) in.readValue(loader);
        mTaxId = (String) in.readValue(loader);
        mCategoryId = (String) in.readValue(loader);
        mItemId = (String) in.readValue(loader);
        mSalesModeId = (String) in.readValue(loader);
        mRowNumber = (Integer) in.readValue(loader);
        // A read out of step with the writes either fails at a cast with ClassCastException or
        // quietly swaps same-typed fields, as swapping the mSkuId and mDepartmentId reads would.
        mQuantity = (BigDecimal) in.readValue(loader);
        mPackages = (Integer) in.readValue(loader);
        mPrice = (BigDecimal) in.readValue(loader);
        mPercentageVariation = (BigDecimal) in.readValue(loader);
        mVariation = (BigDecimal) in.readValue(loader);
        mSubtotal = (Boolean) in.readValue(loader);
        mMenu = (Boolean) in.readValue(loader);
        mNote = (String) in.readValue(loader);
        mPrinted = (Boolean) in.readValue(loader);
        mPresetVariationId = (String) in.readValue(loader);
        mUserRistoId = (String) in.readValue(loader);
        mSalesType = (SalesType) in.readValue(loader);
        mComposition = (Boolean) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

}
