/*
 * Holds one bill row as a set of nullable properties that travel two ways. The JSONElement
 * annotations on each getter and setter pair give the key and concrete class for the JSON
 * serialization framework, and writeToParcel with the Parcel constructor copies the state across
 * Android parcels. Setters only store the value and return the object for chaining, and none keeps
 * related fields in step, so an identifier and its object (idTax and tax, idDepartment and
 * department) can disagree. Five properties carry no JSON annotation: the SKU, shared-bill reason,
 * stock movement, outgoing movement and original department objects. Of those five, only the SKU
 * and the original department are written to the parcel.
 */
package com.torvifen.cassanova.bl.bill.entity.impl;

import com.torvifen.cassanova.bl.items.entity.StockMovement;
import com.torvifen.cassanova.bl.bill.entity.OutgoingMovement;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.bill.entity.BillItem;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import app.model.VariationType;
import fidelity.FidelitySystem;
import sales.SalesType;
import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.PresetVariation;
import com.torvifen.cassanova.bl.items.entity.impl.PresetVariationImpl;
import com.torvifen.cassanova.bl.menu.entity.BillItemCourseSku;
import com.torvifen.cassanova.bl.menu.entity.impl.BillItemCourseSkuImpl;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl;
import com.torvifen.cassanova.bl.items.entity.Tax;
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl;
import com.torvifen.cassanova.bl.fidelity.entity.BillItemPromo;
import com.torvifen.cassanova.bl.fidelity.entity.impl.BillItemPromoImpl;
import com.torvifen.cassanova.bl.items.entity.BillItemOptionValue;
import com.torvifen.cassanova.bl.items.entity.impl.BillItemOptionValueImpl;
import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.risto.entity.SharedBillReason;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of BillItem mapped to JSON through the getter and setter annotations.
 */
public class BillItemImpl implements BillItem {

    /**
     * Android builds parcelled bill items through this static field. createFromParcel hands the
     * parcel to the Parcel constructor below, and newArray allocates an array typed as the
     * BillItem interface rather than the implementation.
     */
    public static final Parcelable.Creator<BillItem> CREATOR = new Parcelable.Creator<BillItem>() {

        public BillItem createFromParcel(Parcel in) {
            return new BillItemImpl(in);
        }

        public BillItem[] newArray(int size) {
            return (new BillItem[size]);
        }

    };

    /**
     * The loaded SKU object is kept beside mIdSku with no link between the two. It has no JSON
     * key, but it is written to the parcel after the synchronization fields.
     */
    private Sku mSku;

    /**
     * Set only through setSharedBillReason. It has neither a JSON key nor a parcel slot, so a copy
     * rebuilt through the Parcel constructor has it null.
     */
    private SharedBillReason mSharedBillReason;

    private String mId;

    private String mIdBill;

    private String mIdSku;

    private String mIdDepartment;

    private String mIdSalesMode;

    private String mIdStockMovement;

    private String mIdCategory;

    private String mIdItem;

    private Integer mPackages;

    private String mIdTax;

    private Integer mRowNumber;

    /**
     * Quantity and price are BigDecimal values. The parcel carries them through writeValue's
     * Serializable path, and the JSON annotations name BigDecimal as their type.
     */
    private BigDecimal mQuantity;

    private BigDecimal mPrice;

    private BigDecimal mPercentageVariation;

    private BigDecimal mVariation;

    /**
     * Boolean flags are wrapper objects, so each has three states: null when never set, true, or
     * false. Code that unboxes one into a boolean must check for null first, or it throws
     * NullPointerException.
     */
    private Boolean mSubtotal;

    private Boolean mMenu;

    private String mIdFidelityIdentifier;

    private String mIdFidelityAccount;

    private FidelitySystem mFidelitySystem;

    private String mIdFidelityTransaction;

    private Boolean mRefund;

    private String mNote;

    private Boolean mRisto;

    private String mIdSharedBillReason;

    private Boolean mCoverCharge;

    private String mIdConnectedBillItem;

    private Boolean mStockMovementEnabled;

    private String mIdPresetVariation;

    private VariationType mVariationType;

    private String mIdOutgoingMovement;

    private String mIdConnectedBill;

    private String mIdConnectedPurchaseDocument;

    private String mIdConnectedPurchaseDocumentItem;

    private Boolean mNoFiscalPrint;

    private Boolean mShippingCost;

    private String mIdUserRisto;

    private SalesType mSalesType;

    private Boolean mComposition;

    private Boolean mSave;

    private PresetVariation mPresetVariation;

    /**
     * The three child lists are stored by reference as passed in and may be null. Their JSON
     * annotations declare ArrayList with the element implementation class as the generic type.
     */
    private List<BillItemCourseSku> mBillItemCourseSku;

    private Department mDepartment;

    private Tax mTax;

    private List<BillItemPromo> mBillItemPromo;

    private List<BillItemOptionValue> mBillItemOptionValue;

    /**
     * The last four fields (live, lastUpdate, clock, idSalesPoint) back the SynchronizedEntity
     * side of the interface, whose setters return that type instead of BillItem.
     */
    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    /**
     * Unlike the string identifiers above, the sales point id is a Long, both in its JSON
     * annotation and in the parcel.
     */
    private Long mIdSalesPoint;

    /**
     * Leaves every field null, including the flags and numbers, which stay null rather than false
     * or zero until their setters run.
     */
    public BillItemImpl() {

    }

    /**
     * Each getter and setter pair repeats the same name and type on its JSONElement annotation.
     * When a key is renamed, both annotations must change together so reading and writing use the
     * same key.
     */
    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Setters store the reference and return this, so calls chain, as in new
     * BillItemImpl().setId(a).setIdBill(b). No setter checks for null or empty input.
     */
    @JSONElement(name = "id", type = String.class)
    public BillItem setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idBill", type = String.class)
    public String getIdBill() {
        return mIdBill;
    }

    @JSONElement(name = "idBill", type = String.class)
    public BillItem setIdBill(String idBill) {
        mIdBill = idBill;
        return this;
    }

    @JSONElement(name = "idSku", type = String.class)
    public String getIdSku() {
        return mIdSku;
    }

    @JSONElement(name = "idSku", type = String.class)
    public BillItem setIdSku(String idSku) {
        mIdSku = idSku;
        return this;
    }

    @JSONElement(name = "idDepartment", type = String.class)
    public String getIdDepartment() {
        return mIdDepartment;
    }

    @JSONElement(name = "idDepartment", type = String.class)
    public BillItem setIdDepartment(String idDepartment) {
        mIdDepartment = idDepartment;
        return this;
    }

    @JSONElement(name = "idSalesMode", type = String.class)
    public String getIdSalesMode() {
        return mIdSalesMode;
    }

    @JSONElement(name = "idSalesMode", type = String.class)
    public BillItem setIdSalesMode(String idSalesMode) {
        mIdSalesMode = idSalesMode;
        return this;
    }

    @JSONElement(name = "idStockMovement", type = String.class)
    public String getIdStockMovement() {
        return mIdStockMovement;
    }

    @JSONElement(name = "idStockMovement", type = String.class)
    public BillItem setIdStockMovement(String idStockMovement) {
        mIdStockMovement = idStockMovement;
        return this;
    }

    @JSONElement(name = "idCategory", type = String.class)
    public String getIdCategory() {
        return mIdCategory;
    }

    @JSONElement(name = "idCategory", type = String.class)
    public BillItem setIdCategory(String idCategory) {
        mIdCategory = idCategory;
        return this;
    }

    @JSONElement(name = "idItem", type = String.class)
    public String getIdItem() {
        return mIdItem;
    }

    @JSONElement(name = "idItem", type = String.class)
    public BillItem setIdItem(String idItem) {
        mIdItem = idItem;
        return this;
    }

    @JSONElement(name = "packages", type = Integer.class)
    public Integer getPackages() {
        return mPackages;
    }

    @JSONElement(name = "packages", type = Integer.class)
    public BillItem setPackages(Integer packages) {
        mPackages = packages;
        return this;
    }

    @JSONElement(name = "idTax", type = String.class)
    public String getIdTax() {
        return mIdTax;
    }

    @JSONElement(name = "idTax", type = String.class)
    public BillItem setIdTax(String idTax) {
        mIdTax = idTax;
        return this;
    }

    /**
     * The annotation names TaxImpl because the property is declared with the Tax interface;
     * presetVariation and department follow the same pattern. The tax object is independent of
     * mIdTax, and setting one leaves the other as it was.
     */
    @JSONElement(name = "tax", type = TaxImpl.class)
    public Tax getTax() {
        return mTax;
    }

    @JSONElement(name = "tax", type = TaxImpl.class)
    public BillItem setTax(Tax tax) {
        mTax = tax;
        return this;
    }

    @JSONElement(name = "rowNumber", type = Integer.class)
    public Integer getRowNumber() {
        return mRowNumber;
    }

    @JSONElement(name = "rowNumber", type = Integer.class)
    public BillItem setRowNumber(Integer rowNumber) {
        mRowNumber = rowNumber;
        return this;
    }

    @JSONElement(name = "quantity", type = BigDecimal.class)
    public BigDecimal getQuantity() {
        return mQuantity;
    }

    @JSONElement(name = "quantity", type = BigDecimal.class)
    public BillItem setQuantity(BigDecimal quantity) {
        mQuantity = quantity;
        return this;
    }

    @JSONElement(name = "price", type = BigDecimal.class)
    public BigDecimal getPrice() {
        return mPrice;
    }

    @JSONElement(name = "price", type = BigDecimal.class)
    public BillItem setPrice(BigDecimal price) {
        mPrice = price;
        return this;
    }

    /**
     * The percentage variation and the absolute variation are stored as two separate values.
     * Nothing here derives one from the other, or from price and quantity.
     */
    @JSONElement(name = "percentageVariation", type = BigDecimal.class)
    public BigDecimal getPercentageVariation() {
        return mPercentageVariation;
    }

    @JSONElement(name = "percentageVariation", type = BigDecimal.class)
    public BillItem setPercentageVariation(BigDecimal percentageVariation) {
        mPercentageVariation = percentageVariation;
        return this;
    }

    @JSONElement(name = "variation", type = BigDecimal.class)
    public BigDecimal getVariation() {
        return mVariation;
    }

    @JSONElement(name = "variation", type = BigDecimal.class)
    public BillItem setVariation(BigDecimal variation) {
        mVariation = variation;
        return this;
    }

    @JSONElement(name = "subtotal", type = Boolean.class)
    public Boolean getSubtotal() {
        return mSubtotal;
    }

    @JSONElement(name = "subtotal", type = Boolean.class)
    public BillItem setSubtotal(Boolean subtotal) {
        mSubtotal = subtotal;
        return this;
    }

    @JSONElement(name = "menu", type = Boolean.class)
    public Boolean getMenu() {
        return mMenu;
    }

    @JSONElement(name = "menu", type = Boolean.class)
    public BillItem setMenu(Boolean menu) {
        mMenu = menu;
        return this;
    }

    @JSONElement(name = "idFidelityIdentifier", type = String.class)
    public String getIdFidelityIdentifier() {
        return mIdFidelityIdentifier;
    }

    @JSONElement(name = "idFidelityIdentifier", type = String.class)
    public BillItem setIdFidelityIdentifier(String idFidelityIdentifier) {
        mIdFidelityIdentifier = idFidelityIdentifier;
        return this;
    }

    @JSONElement(name = "idFidelityAccount", type = String.class)
    public String getIdFidelityAccount() {
        return mIdFidelityAccount;
    }

    @JSONElement(name = "idFidelityAccount", type = String.class)
    public BillItem setIdFidelityAccount(String idFidelityAccount) {
        mIdFidelityAccount = idFidelityAccount;
        return this;
    }

    @JSONElement(name = "fidelitySystem", type = FidelitySystem.class)
    public FidelitySystem getFidelitySystem() {
        return mFidelitySystem;
    }

    @JSONElement(name = "fidelitySystem", type = FidelitySystem.class)
    public BillItem setFidelitySystem(FidelitySystem fidelitySystem) {
        mFidelitySystem = fidelitySystem;
        return this;
    }

    @JSONElement(name = "idFidelityTransaction", type = String.class)
    public String getIdFidelityTransaction() {
        return mIdFidelityTransaction;
    }

    @JSONElement(name = "idFidelityTransaction", type = String.class)
    public BillItem setIdFidelityTransaction(String idFidelityTransaction) {
        mIdFidelityTransaction = idFidelityTransaction;
        return this;
    }

    @JSONElement(name = "refund", type = Boolean.class)
    public Boolean getRefund() {
        return mRefund;
    }

    @JSONElement(name = "refund", type = Boolean.class)
    public BillItem setRefund(Boolean refund) {
        mRefund = refund;
        return this;
    }

    @JSONElement(name = "note", type = String.class)
    public String getNote() {
        return mNote;
    }

    @JSONElement(name = "note", type = String.class)
    public BillItem setNote(String note) {
        mNote = note;
        return this;
    }

    @JSONElement(name = "risto", type = Boolean.class)
    public Boolean getRisto() {
        return mRisto;
    }

    @JSONElement(name = "risto", type = Boolean.class)
    public BillItem setRisto(Boolean risto) {
        mRisto = risto;
        return this;
    }

    /**
     * Only this identifier is annotated for JSON and parcelled; the SharedBillReason object set
     * through setSharedBillReason is not.
     */
    @JSONElement(name = "idSharedBillReason", type = String.class)
    public String getIdSharedBillReason() {
        return mIdSharedBillReason;
    }

    @JSONElement(name = "idSharedBillReason", type = String.class)
    public BillItem setIdSharedBillReason(String idSharedBillReason) {
        mIdSharedBillReason = idSharedBillReason;
        return this;
    }

    @JSONElement(name = "coverCharge", type = Boolean.class)
    public Boolean getCoverCharge() {
        return mCoverCharge;
    }

    @JSONElement(name = "coverCharge", type = Boolean.class)
    public BillItem setCoverCharge(Boolean coverCharge) {
        mCoverCharge = coverCharge;
        return this;
    }

    @JSONElement(name = "idConnectedBillItem", type = String.class)
    public String getIdConnectedBillItem() {
        return mIdConnectedBillItem;
    }

    @JSONElement(name = "idConnectedBillItem", type = String.class)
    public BillItem setIdConnectedBillItem(String idConnectedBillItem) {
        mIdConnectedBillItem = idConnectedBillItem;
        return this;
    }

    @JSONElement(name = "stockMovementEnabled", type = Boolean.class)
    public Boolean getStockMovementEnabled() {
        return mStockMovementEnabled;
    }

    @JSONElement(name = "stockMovementEnabled", type = Boolean.class)
    public BillItem setStockMovementEnabled(Boolean stockMovementEnabled) {
        mStockMovementEnabled = stockMovementEnabled;
        return this;
    }

    @JSONElement(name = "idPresetVariation", type = String.class)
    public String getIdPresetVariation() {
        return mIdPresetVariation;
    }

    @JSONElement(name = "idPresetVariation", type = String.class)
    public BillItem setIdPresetVariation(String idPresetVariation) {
        mIdPresetVariation = idPresetVariation;
        return this;
    }

    @JSONElement(name = "variationType", type = VariationType.class)
    public VariationType getVariationType() {
        return mVariationType;
    }

    @JSONElement(name = "variationType", type = VariationType.class)
    public BillItem setVariationType(VariationType variationType) {
        mVariationType = variationType;
        return this;
    }

    @JSONElement(name = "idOutgoingMovement", type = String.class)
    public String getIdOutgoingMovement() {
        return mIdOutgoingMovement;
    }

    @JSONElement(name = "idOutgoingMovement", type = String.class)
    public BillItem setIdOutgoingMovement(String idOutgoingMovement) {
        mIdOutgoingMovement = idOutgoingMovement;
        return this;
    }

    @JSONElement(name = "idConnectedBill", type = String.class)
    public String getIdConnectedBill() {
        return mIdConnectedBill;
    }

    @JSONElement(name = "idConnectedBill", type = String.class)
    public BillItem setIdConnectedBill(String idConnectedBill) {
        mIdConnectedBill = idConnectedBill;
        return this;
    }

    @JSONElement(name = "idConnectedPurchaseDocument", type = String.class)
    public String getIdConnectedPurchaseDocument() {
        return mIdConnectedPurchaseDocument;
    }

    @JSONElement(name = "idConnectedPurchaseDocument", type = String.class)
    public BillItem setIdConnectedPurchaseDocument(String idConnectedPurchaseDocument) {
        mIdConnectedPurchaseDocument = idConnectedPurchaseDocument;
        return this;
    }

    @JSONElement(name = "idConnectedPurchaseDocumentItem", type = String.class)
    public String getIdConnectedPurchaseDocumentItem() {
        return mIdConnectedPurchaseDocumentItem;
    }

    @JSONElement(name = "idConnectedPurchaseDocumentItem", type = String.class)
    public BillItem setIdConnectedPurchaseDocumentItem(String idConnectedPurchaseDocumentItem) {
        mIdConnectedPurchaseDocumentItem = idConnectedPurchaseDocumentItem;
        return this;
    }

    @JSONElement(name = "noFiscalPrint", type = Boolean.class)
    public Boolean getNoFiscalPrint() {
        return mNoFiscalPrint;
    }

    @JSONElement(name = "noFiscalPrint", type = Boolean.class)
    public BillItem setNoFiscalPrint(Boolean noFiscalPrint) {
        mNoFiscalPrint = noFiscalPrint;
        return this;
    }

    @JSONElement(name = "shippingCost", type = Boolean.class)
    public Boolean getShippingCost() {
        return mShippingCost;
    }

    @JSONElement(name = "shippingCost", type = Boolean.class)
    public BillItem setShippingCost(Boolean shippingCost) {
        mShippingCost = shippingCost;
        return this;
    }

    @JSONElement(name = "idUserRisto", type = String.class)
    public String getIdUserRisto() {
        return mIdUserRisto;
    }

    @JSONElement(name = "idUserRisto", type = String.class)
    public BillItem setIdUserRisto(String idUserRisto) {
        mIdUserRisto = idUserRisto;
        return this;
    }

    @JSONElement(name = "salesType", type = SalesType.class)
    public SalesType getSalesType() {
        return mSalesType;
    }

    @JSONElement(name = "salesType", type = SalesType.class)
    public BillItem setSalesType(SalesType salesType) {
        mSalesType = salesType;
        return this;
    }

    @JSONElement(name = "composition", type = Boolean.class)
    public Boolean getComposition() {
        return mComposition;
    }

    @JSONElement(name = "composition", type = Boolean.class)
    public BillItem setComposition(Boolean composition) {
        mComposition = composition;
        return this;
    }

    @JSONElement(name = "save", type = Boolean.class)
    public Boolean getSave() {
        return mSave;
    }

    @JSONElement(name = "save", type = Boolean.class)
    public BillItem setSave(Boolean save) {
        mSave = save;
        return this;
    }

    /**
     * Stored beside mIdPresetVariation and mVariationType. The three are set independently, and
     * none of the setters updates the others.
     */
    @JSONElement(name = "presetVariation", type = PresetVariationImpl.class)
    public PresetVariation getPresetVariation() {
        return mPresetVariation;
    }

    @JSONElement(name = "presetVariation", type = PresetVariationImpl.class)
    public BillItem setPresetVariation(PresetVariation presetVariation) {
        mPresetVariation = presetVariation;
        return this;
    }

    /**
     * Returns the list itself and not a copy, so changes made by the caller show in this item and
     * in anything later serialized from it.
     */
    @JSONElement(name = "billItemCourseSku", type = ArrayList.class, generic = {BillItemCourseSkuImpl.class})
    public List<BillItemCourseSku> getBillItemCourseSku() {
        return mBillItemCourseSku;
    }

    @JSONElement(name = "billItemCourseSku", type = ArrayList.class, generic = {BillItemCourseSkuImpl.class})
    public BillItem setBillItemCourseSku(List<BillItemCourseSku> billItemCourseSku) {
        mBillItemCourseSku = billItemCourseSku;
        return this;
    }

    @JSONElement(name = "department", type = DepartmentImpl.class)
    public Department getDepartment() {
        return mDepartment;
    }

    @JSONElement(name = "department", type = DepartmentImpl.class)
    public BillItem setDepartment(Department department) {
        mDepartment = department;
        return this;
    }

    @JSONElement(name = "billItemPromo", type = ArrayList.class, generic = {BillItemPromoImpl.class})
    public List<BillItemPromo> getBillItemPromo() {
        return mBillItemPromo;
    }

    @JSONElement(name = "billItemPromo", type = ArrayList.class, generic = {BillItemPromoImpl.class})
    public BillItem setBillItemPromo(List<BillItemPromo> billItemPromo) {
        mBillItemPromo = billItemPromo;
        return this;
    }

    @JSONElement(name = "billItemOptionValue", type = ArrayList.class, generic = {BillItemOptionValueImpl.class})
    public List<BillItemOptionValue> getBillItemOptionValue() {
        return mBillItemOptionValue;
    }

    @JSONElement(name = "billItemOptionValue", type = ArrayList.class, generic = {BillItemOptionValueImpl.class})
    public BillItem setBillItemOptionValue(List<BillItemOptionValue> billItemOptionValue) {
        mBillItemOptionValue = billItemOptionValue;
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
     * The lastUpdate annotations carry the TIMESTAMP date type for the JSON mapping, while the
     * parcel carries the Date object itself through writeValue's Serializable path.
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
     * Unlike the getters above, this one has no JSONElement annotation, so the SKU object is
     * carried by the parcel but not marked for the JSON mapping.
     */
    public Sku getSku() {
        return mSku;
    }

    public BillItem setSku(Sku sku) {
        mSku = sku;
        return this;
    }

    public SharedBillReason getSharedBillReason() {
        return mSharedBillReason;
    }

    public BillItem setSharedBillReason(SharedBillReason sharedBillReason) {
        mSharedBillReason = sharedBillReason;
        return this;
    }

    /**
     * Zero tells Android that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 54 values, each through writeValue, so a null is recorded with its own tag and reads
     * back as null; the flags argument is not used. The order is the contract with the Parcel
     * constructor, which reads the same values in the same sequence. A field added, removed or
     * moved here must change there at the same position, or later values are cast to the wrong
     * type. For example, inserting a String before mPackages would make the constructor cast that
     * String to Integer and throw ClassCastException.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdBill);
        parcel.writeValue(mIdSku);
        parcel.writeValue(mIdDepartment);
        parcel.writeValue(mIdSalesMode);
        parcel.writeValue(mIdStockMovement);
        parcel.writeValue(mIdCategory);
        parcel.writeValue(mIdItem);
        parcel.writeValue(mPackages);
        parcel.writeValue(mIdTax);
        parcel.writeValue(mRowNumber);
        // The child lists further down are written element by element through writeValue, so every
        // element must itself be a type writeValue accepts, such as a Parcelable or Serializable
        // object, or writing fails at runtime.
        parcel.writeValue(mQuantity);
        parcel.writeValue(mPrice);
        parcel.writeValue(mPercentageVariation);
        parcel.writeValue(mVariation);
        parcel.writeValue(mSubtotal);
        parcel.writeValue(mMenu);
        parcel.writeValue(mIdFidelityIdentifier);
        parcel.writeValue(mIdFidelityAccount);
        parcel.writeValue(mFidelitySystem);
        parcel.writeValue(mIdFidelityTransaction);
        parcel.writeValue(mRefund);
        parcel.writeValue(mNote);
        parcel.writeValue(mRisto);
        parcel.writeValue(mIdSharedBillReason);
        parcel.writeValue(mCoverCharge);
        parcel.writeValue(mIdConnectedBillItem);
        parcel.writeValue(mStockMovementEnabled);
        parcel.writeValue(mIdPresetVariation);
        parcel.writeValue(mVariationType);
        parcel.writeValue(mIdOutgoingMovement);
        parcel.writeValue(mIdConnectedBill);
        parcel.writeValue(mIdConnectedPurchaseDocument);
        parcel.writeValue(mIdConnectedPurchaseDocumentItem);
        parcel.writeValue(mNoFiscalPrint);
        parcel.writeValue(mShippingCost);
        parcel.writeValue(mIdUserRisto);
        parcel.writeValue(mSalesType);
        parcel.writeValue(mComposition);
        parcel.writeValue(mSave);
        parcel.writeValue(mPresetVariation);
        parcel.writeValue(mBillItemCourseSku);
        parcel.writeValue(mDepartment);
        parcel.writeValue(mBillItemPromo);
        parcel.writeValue(mBillItemOptionValue);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
        // These five trailing values follow the synchronization fields. They must stay last and in
        // this order to match the final reads in the constructor.
        parcel.writeValue(mSku);
        parcel.writeValue(mTax);
        parcel.writeValue(printed);
        parcel.writeValue(orderItemPaidQuantity);
        parcel.writeValue(mOriginalDepartment);
    }

    /**
     * Rebuilds an item by reading back what writeToParcel wrote, in the same order, and casting
     * each value to its field's type. The unchecked warning is suppressed for the casts to generic
     * lists, since readValue returns a plain list whose element type is not checked.
     */
    @SuppressWarnings("unchecked")
    public BillItemImpl(Parcel in) {
        // This class's loader is passed to every read, so nested values such as the Tax and
        // Department objects and list elements are resolved with the classes of this package and
        // not with the default loader.
        ClassLoader loader = BillItemImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdBill = (String) in.readValue(loader);
        mIdSku = (String) in.readValue(loader);
        mIdDepartment = (String) in.readValue(loader);
        mIdSalesMode = (String) in.readValue(loader);
        mIdStockMovement = (String) in.readValue(loader);
        mIdCategory = (String) in.readValue(loader);
        mIdItem = (String) in.readValue(loader);
        mPackages = (Integer) in.readValue(loader);
        mIdTax = (String) in.readValue(loader);
        mRowNumber = (Integer) in.readValue(loader);
        mQuantity = (BigDecimal) in.readValue(loader);
        mPrice = (BigDecimal) in.readValue(loader);
        mPercentageVariation = (BigDecimal) in.readValue(loader);
        mVariation = (BigDecimal) in.readValue(loader);
        mSubtotal = (Boolean) in.readValue(loader);
        mMenu = (Boolean) in.readValue(loader);
        mIdFidelityIdentifier = (String) in.readValue(loader);
        mIdFidelityAccount = (String) in.readValue(loader);
        mFidelitySystem = (FidelitySystem) in.readValue(loader);
        mIdFidelityTransaction = (String) in.readValue(loader);
        mRefund = (Boolean) in.readValue(loader);
        mNote = (String) in.readValue(loader);
        mRisto = (Boolean) in.readValue(loader);
        mIdSharedBillReason = (String) in.readValue(loader);
        mCoverCharge = (Boolean) in.readValue(loader);
        mIdConnectedBillItem = (String) in.readValue(loader);
        mStockMovementEnabled = (Boolean) in.readValue(loader);
        mIdPresetVariation = (String) in.readValue(loader);
        mVariationType = (VariationType) in.readValue(loader);
        mIdOutgoingMovement = (String) in.readValue(loader);
        mIdConnectedBill = (String) in.readValue(loader);
        mIdConnectedPurchaseDocument = (String) in.readValue(loader);
        mIdConnectedPurchaseDocumentItem = (String) in.readValue(loader);
        mNoFiscalPrint = (Boolean) in.readValue(loader);
        mShippingCost = (Boolean) in.readValue(loader);
        mIdUserRisto = (String) in.readValue(loader);
        mSalesType = (SalesType) in.readValue(loader);
        mComposition = (Boolean) in.readValue(loader);
        mSave = (Boolean) in.readValue(loader);
        mPresetVariation = (PresetVariation) in.readValue(loader);
        // Each list comes back as a new list object, so the rebuilt item shares no list with the
        // item that was written.
        mBillItemCourseSku = (List<BillItemCourseSku>) in.readValue(loader);
        mDepartment = (Department) in.readValue(loader);
        mBillItemPromo = (List<BillItemPromo>) in.readValue(loader);
        mBillItemOptionValue = (List<BillItemOptionValue>) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
        mSku = (Sku) in.readValue(loader);
        mTax = (Tax) in.readValue(loader);
        // The shared-bill reason, stock movement and outgoing movement objects are not read here,
        // because they were never written, so they stay null on the rebuilt item.
        printed = (Boolean) in.readValue(loader);
        orderItemPaidQuantity = (Integer) in.readValue(loader);
        mOriginalDepartment = (Department) in.readValue(loader);
    }

    /**
     * Not annotated for JSON and not written to the parcel, so it lives only on this instance.
     */
    private OutgoingMovement outgoingMovement;


    public OutgoingMovement getOutgoingMovement() {
        return outgoingMovement;
    }


    /**
     * Returns BillItemImpl rather than BillItem, so a chain that starts here can go on to other
     * methods that exist only on the implementation, such as setPrinted.
     */
    public BillItemImpl setOutgoingMovement(OutgoingMovement outgoingMovement) {
        this.outgoingMovement = outgoingMovement;
        return this;
    }

    /**
     * Unlike the other fields declared after the constructor, printed has both a JSON key and a
     * parcel slot.
     */
    private Boolean printed;


    @JSONElement(name = "printed", type = Boolean.class)
    public Boolean getPrinted() {
        return printed;
    }


    /**
     * Returns the concrete class, like setOutgoingMovement, so chaining keeps access to the
     * methods that exist only on the implementation.
     */
    @JSONElement(name = "printed", type = Boolean.class)
    public BillItemImpl setPrinted(Boolean printed) {
        this.printed = printed;
        return this;
    }

    private Integer orderItemPaidQuantity;


    /**
     * This is an Integer count, while quantity is a BigDecimal. Nothing here ties the two together
     * or checks that one is within the other.
     */
    @JSONElement(name = "orderItemPaidQuantity", type = Integer.class)
    public Integer getOrderItemPaidQuantity() {
        return orderItemPaidQuantity;
    }


    @JSONElement(name = "orderItemPaidQuantity", type = Integer.class)
    public BillItemImpl setOrderItemPaidQuantity(Integer orderItemPaidQuantity) {
        this.orderItemPaidQuantity = orderItemPaidQuantity;
        return this;
    }

    /**
     * Kept beside mIdStockMovement with no link between the two. It has no JSON key and no parcel
     * slot.
     */
    private StockMovement mStockMovement;

    public StockMovement getStockMovement() {
        return mStockMovement;
    }

    /**
     * Returns BillItem, unlike setOutgoingMovement, setPrinted and setOrderItemPaidQuantity, which
     * return BillItemImpl.
     */
    public BillItem setStockMovement(StockMovement stockMovement) {
        mStockMovement = stockMovement;
        return this;
    }

    // The department a line was added with, before a sales mode replaced it (the bill machine
    // restores it when the document details are reset).
    private Department mOriginalDepartment;

    /**
     * Stored apart from mDepartment, and no setter copies one into the other, so the caller that
     * replaces the department must record the old one here first. It has no JSON key but is the
     * last value in the parcel.
     */
    public Department getOriginalDepartment() {
        return mOriginalDepartment;
    }

    public BillItem setOriginalDepartment(Department originalDepartment) {
        mOriginalDepartment = originalDepartment;
        return this;
    }
}
