/*
 * Holds an organization's registry, address, billing, bank and sync fields and moves them two
 * ways. The JSON framework maps each getter and setter pair by its @JSONElement name. Android
 * parcels carry the 28 stored fields through writeToParcel and the Parcel constructor, which read
 * them back in the same order. The SalesMode object travels by neither path and exists only after
 * setSalesMode. Setters return the instance, typed by the interface that declares them, so a
 * chain's static type changes after setId or any sync setter.
 */
package com.torvifen.cassanova.bl.organization.entity.impl;

import com.torvifen.cassanova.bl.items.entity.SalesMode;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.organization.entity.Organization;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Organization mapped to JSON through the getter and setter annotations.
 */
public class OrganizationImpl implements Organization {

    /**
     * Android looks up this public static CREATOR to rebuild an Organization from a parcel, and it
     * hands the parcel to the constructor below.
     */
    public static final Parcelable.Creator<Organization> CREATOR = new Parcelable.Creator<Organization>() {

        public Organization createFromParcel(Parcel in) {
            return new OrganizationImpl(in);
        }

        // Only allocates the array; each slot starts as null.
        public Organization[] newArray(int size) {
            return (new Organization[size]);
        }

    };

    /**
     * Written to the parcel first, so the constructor must also read it first.
     */
    private String mId;

    private String mName;

    private String mStreet;

    private String mCity;

    private String mZipcode;

    /**
     * A plain string rather than a District object, and nothing here checks it against a district
     * code.
     */
    private String mDistrict;

    private String mVatNumber;

    private String mPhoneNumber;

    private String mEmail;

    private String mNote;

    private String mTaxCode;

    /**
     * A Boolean, so it can be null as well as true or false. The same holds for mSplitPayment and
     * mLive, and code that unboxes them must allow for null.
     */
    private Boolean mLocal;

    /**
     * The four variation values are BigDecimal and carry precision = 5 in their JSON annotations.
     * In a parcel they travel as serialized objects.
     */
    private BigDecimal mVariation1;

    private BigDecimal mVariation2;

    private BigDecimal mVariation3;

    private BigDecimal mVariation4;

    private String mCountry;

    private String mEInvoiceCode;

    private String mPec;

    private Boolean mSplitPayment;

    /**
     * Holds only the sales mode's id. The SalesMode object in salesMode is stored separately and
     * is not derived from this id here.
     */
    private String mIdSalesMode;

    private String mBankAccountHolder;

    private String mBankAccountInstitute;

    private String mBankAccountIBAN;

    /**
     * The last four stored fields belong to SynchronizedEntity, and their setters return that
     * type.
     */
    private Boolean mLive;

    /**
     * Mapped with DateType.TIMESTAMP on both the getter and the setter, so JSON reading and
     * writing use the same date form.
     */
    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public OrganizationImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns BaseEntity, as the interface declares. After new OrganizationImpl().setId(x), the
     * chain's static type is BaseEntity, so call the Organization setters first or cast back.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "name", type = String.class)
    public String getName() {
        return mName;
    }

    @JSONElement(name = "name", type = String.class)
    public Organization setName(String name) {
        mName = name;
        return this;
    }

    @JSONElement(name = "street", type = String.class)
    public String getStreet() {
        return mStreet;
    }

    @JSONElement(name = "street", type = String.class)
    public Organization setStreet(String street) {
        mStreet = street;
        return this;
    }

    @JSONElement(name = "city", type = String.class)
    public String getCity() {
        return mCity;
    }

    @JSONElement(name = "city", type = String.class)
    public Organization setCity(String city) {
        mCity = city;
        return this;
    }

    @JSONElement(name = "zipcode", type = String.class)
    public String getZipcode() {
        return mZipcode;
    }

    @JSONElement(name = "zipcode", type = String.class)
    public Organization setZipcode(String zipcode) {
        mZipcode = zipcode;
        return this;
    }

    @JSONElement(name = "district", type = String.class)
    public String getDistrict() {
        return mDistrict;
    }

    @JSONElement(name = "district", type = String.class)
    public Organization setDistrict(String district) {
        mDistrict = district;
        return this;
    }

    @JSONElement(name = "vatNumber", type = String.class)
    public String getVatNumber() {
        return mVatNumber;
    }

    @JSONElement(name = "vatNumber", type = String.class)
    public Organization setVatNumber(String vatNumber) {
        mVatNumber = vatNumber;
        return this;
    }

    @JSONElement(name = "phoneNumber", type = String.class)
    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    @JSONElement(name = "phoneNumber", type = String.class)
    public Organization setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
        return this;
    }

    @JSONElement(name = "email", type = String.class)
    public String getEmail() {
        return mEmail;
    }

    @JSONElement(name = "email", type = String.class)
    public Organization setEmail(String email) {
        mEmail = email;
        return this;
    }

    @JSONElement(name = "note", type = String.class)
    public String getNote() {
        return mNote;
    }

    @JSONElement(name = "note", type = String.class)
    public Organization setNote(String note) {
        mNote = note;
        return this;
    }

    @JSONElement(name = "taxCode", type = String.class)
    public String getTaxCode() {
        return mTaxCode;
    }

    @JSONElement(name = "taxCode", type = String.class)
    public Organization setTaxCode(String taxCode) {
        mTaxCode = taxCode;
        return this;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Boolean getLocal() {
        return mLocal;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Organization setLocal(Boolean local) {
        mLocal = local;
        return this;
    }

    /**
     * Only the variation pairs carry precision = 5. The getter and setter both declare it, so
     * reading and writing use the same setting.
     */
    @JSONElement(name = "variation1", precision = 5, type = BigDecimal.class)
    public BigDecimal getVariation1() {
        return mVariation1;
    }

    @JSONElement(name = "variation1", precision = 5, type = BigDecimal.class)
    public Organization setVariation1(BigDecimal variation1) {
        mVariation1 = variation1;
        return this;
    }

    @JSONElement(name = "variation2", precision = 5, type = BigDecimal.class)
    public BigDecimal getVariation2() {
        return mVariation2;
    }

    @JSONElement(name = "variation2", precision = 5, type = BigDecimal.class)
    public Organization setVariation2(BigDecimal variation2) {
        mVariation2 = variation2;
        return this;
    }

    @JSONElement(name = "variation3", precision = 5, type = BigDecimal.class)
    public BigDecimal getVariation3() {
        return mVariation3;
    }

    @JSONElement(name = "variation3", precision = 5, type = BigDecimal.class)
    public Organization setVariation3(BigDecimal variation3) {
        mVariation3 = variation3;
        return this;
    }

    @JSONElement(name = "variation4", precision = 5, type = BigDecimal.class)
    public BigDecimal getVariation4() {
        return mVariation4;
    }

    @JSONElement(name = "variation4", precision = 5, type = BigDecimal.class)
    public Organization setVariation4(BigDecimal variation4) {
        mVariation4 = variation4;
        return this;
    }

    @JSONElement(name = "country", type = String.class)
    public String getCountry() {
        return mCountry;
    }

    @JSONElement(name = "country", type = String.class)
    public Organization setCountry(String country) {
        mCountry = country;
        return this;
    }

    @JSONElement(name = "eInvoiceCode", type = String.class)
    public String getEInvoiceCode() {
        return mEInvoiceCode;
    }

    @JSONElement(name = "eInvoiceCode", type = String.class)
    public Organization setEInvoiceCode(String eInvoiceCode) {
        mEInvoiceCode = eInvoiceCode;
        return this;
    }

    @JSONElement(name = "pec", type = String.class)
    public String getPec() {
        return mPec;
    }

    @JSONElement(name = "pec", type = String.class)
    public Organization setPec(String pec) {
        mPec = pec;
        return this;
    }

    @JSONElement(name = "splitPayment", type = Boolean.class)
    public Boolean getSplitPayment() {
        return mSplitPayment;
    }

    @JSONElement(name = "splitPayment", type = Boolean.class)
    public Organization setSplitPayment(Boolean splitPayment) {
        mSplitPayment = splitPayment;
        return this;
    }

    /**
     * The only link to a sales mode that survives both JSON and parcel transfer.
     */
    @JSONElement(name = "idSalesMode", type = String.class)
    public String getIdSalesMode() {
        return mIdSalesMode;
    }

    @JSONElement(name = "idSalesMode", type = String.class)
    public Organization setIdSalesMode(String idSalesMode) {
        mIdSalesMode = idSalesMode;
        return this;
    }

    @JSONElement(name = "bankAccountHolder", type = String.class)
    public String getBankAccountHolder() {
        return mBankAccountHolder;
    }

    @JSONElement(name = "bankAccountHolder", type = String.class)
    public Organization setBankAccountHolder(String bankAccountHolder) {
        mBankAccountHolder = bankAccountHolder;
        return this;
    }

    @JSONElement(name = "bankAccountInstitute", type = String.class)
    public String getBankAccountInstitute() {
        return mBankAccountInstitute;
    }

    @JSONElement(name = "bankAccountInstitute", type = String.class)
    public Organization setBankAccountInstitute(String bankAccountInstitute) {
        mBankAccountInstitute = bankAccountInstitute;
        return this;
    }

    @JSONElement(name = "bankAccountIBAN", type = String.class)
    public String getBankAccountIBAN() {
        return mBankAccountIBAN;
    }

    @JSONElement(name = "bankAccountIBAN", type = String.class)
    public Organization setBankAccountIBAN(String bankAccountIBAN) {
        mBankAccountIBAN = bankAccountIBAN;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * Returns SynchronizedEntity, so after setLive, setLastUpdate, setClock or setIdSalesPoint a
     * chain reaches only that interface's methods.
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
     * Zero, because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 28 values in declaration order, and writeValue tags each with its type so nulls come
     * back as null. A parcel carries no field names, so the order must match the constructor
     * exactly. Writing an extra value before mName would shift every later read by one.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mName);
        parcel.writeValue(mStreet);
        parcel.writeValue(mCity);
        parcel.writeValue(mZipcode);
        parcel.writeValue(mDistrict);
        parcel.writeValue(mVatNumber);
        parcel.writeValue(mPhoneNumber);
        parcel.writeValue(mEmail);
        parcel.writeValue(mNote);
        parcel.writeValue(mTaxCode);
        parcel.writeValue(mLocal);
        parcel.writeValue(mVariation1);
        parcel.writeValue(mVariation2);
        parcel.writeValue(mVariation3);
        parcel.writeValue(mVariation4);
        parcel.writeValue(mCountry);
        parcel.writeValue(mEInvoiceCode);
        parcel.writeValue(mPec);
        parcel.writeValue(mSplitPayment);
        parcel.writeValue(mIdSalesMode);
        parcel.writeValue(mBankAccountHolder);
        parcel.writeValue(mBankAccountInstitute);
        parcel.writeValue(mBankAccountIBAN);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    /**
     * Reads the values back in writeToParcel's order. If the order does not match, a cast such as
     * (Boolean) applied to a String throws ClassCastException, or a value lands silently in the
     * wrong field of the same type.
     */
    @SuppressWarnings("unchecked")
    public OrganizationImpl(Parcel in) {
        // Fetched once and reused for all 28 reads.
        ClassLoader loader = OrganizationImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mName = (String) in.readValue(loader);
        mStreet = (String) in.readValue(loader);
        mCity = (String) in.readValue(loader);
        mZipcode = (String) in.readValue(loader);
        mDistrict = (String) in.readValue(loader);
        mVatNumber = (String) in.readValue(loader);
        mPhoneNumber = (String) in.readValue(loader);
        mEmail = (String) in.readValue(loader);
        mNote = (String) in.readValue(loader);
        mTaxCode = (String) in.readValue(loader);
        mLocal = (Boolean) in.readValue(loader);
        mVariation1 = (BigDecimal) in.readValue(loader);
        mVariation2 = (BigDecimal) in.readValue(loader);
        mVariation3 = (BigDecimal) in.readValue(loader);
        mVariation4 = (BigDecimal) in.readValue(loader);
        mCountry = (String) in.readValue(loader);
        mEInvoiceCode = (String) in.readValue(loader);
        mPec = (String) in.readValue(loader);
        mSplitPayment = (Boolean) in.readValue(loader);
        mIdSalesMode = (String) in.readValue(loader);
        mBankAccountHolder = (String) in.readValue(loader);
        mBankAccountInstitute = (String) in.readValue(loader);
        mBankAccountIBAN = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        // salesMode is not read here, so an instance rebuilt from a parcel has a null SalesMode.
        mIdSalesPoint = (Long) in.readValue(loader);
    }

    /**
     * Has no JSON annotation and is not parceled, so it holds only what setSalesMode stored in
     * this object.
     */
    private SalesMode salesMode;


    public SalesMode getSalesMode() {
        return salesMode;
    }


    /**
     * Returns OrganizationImpl, which is narrower than the interface's Organization and allowed
     * for an override. A chain on the concrete class keeps its full type.
     */
    public OrganizationImpl setSalesMode(SalesMode salesMode) {
        this.salesMode = salesMode;
        return this;
    }
}
