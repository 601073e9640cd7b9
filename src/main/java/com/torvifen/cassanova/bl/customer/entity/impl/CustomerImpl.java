/*
 * Keeps each customer value in a plain field, with most fields tied to JSON keys by the
 * annotations on their getter and setter. Thirty-two of the fields also travel through an Android
 * Parcel: writeToParcel writes them in a fixed order, and the Parcel constructor, called through
 * CREATOR, reads them back in that order. The campaign list, fidelity customer, organization and
 * sales mode are in-memory references only, with no annotation and no parcel slot. Each setter
 * changes one field and returns the instance, typed as BaseEntity or SynchronizedEntity for the id
 * and sync fields.
 */
package com.torvifen.cassanova.bl.customer.entity.impl;

import com.torvifen.cassanova.bl.items.entity.SalesMode;

import android.os.Parcel;
import android.os.Parcelable;
import app.model.customer.ActivationChannel;
import app.model.customer.Gender;
import com.torvifen.cassanova.bl.customer.entity.Customer;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Customer mapped to JSON through the getter and setter annotations.
 */
public class CustomerImpl implements Customer {

    /**
     * Android finds a Parcelable's creator through this public static field named CREATOR, so its
     * name and modifiers must stay as they are. It is typed on the interface, but it always builds
     * a CustomerImpl.
     */
    public static final Parcelable.Creator<Customer> CREATOR = new Parcelable.Creator<Customer>() {

        public Customer createFromParcel(Parcel in) {
            // Hands the parcel to the Parcel constructor, which expects the values in the exact
            // order writeToParcel used.
            return new CustomerImpl(in);
        }

        public Customer[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as the Creator contract
            // asks.
            return (new Customer[size]);
        }

    };

    /**
     * Every field is a reference type, so any may be null. Parcel.writeValue records a null with
     * its own tag, and readValue returns null for it, so nulls survive a parcel round trip.
     */
    private String mId;

    private String mIdOrganization;

    private String mName;

    /**
     * Dates are mutable and are stored as given, so a caller who changes the Date after
     * setDateOfBirth or setActivationDate changes this customer too.
     */
    private Date mDateOfBirth;

    /**
     * Gender and ActivationChannel go into the parcel through writeValue, so their runtime type
     * must be one that Parcel.writeValue can marshal. Otherwise writing throws a RuntimeException.
     */
    private Gender mGender;

    private String mVatNumber;

    private String mTaxCode;

    private String mStreet;

    private String mCity;

    private String mZipcode;

    private String mDistrict;

    private String mCountry;

    private String mPhoneNumber;

    private String mEmail;

    /**
     * Their JSON annotations give these four a precision of 5. In the parcel they are written as
     * whole BigDecimal objects through serialization, so no digits are lost to a double
     * conversion.
     */
    private BigDecimal mVariation1;

    private BigDecimal mVariation2;

    private BigDecimal mVariation3;

    private BigDecimal mVariation4;

    private String mNote;

    private Date mActivationDate;

    private ActivationChannel mActivationChannel;

    private String mExternalId;

    /**
     * Boolean, not boolean, so null, true and false are all possible. Unboxing a null in a
     * condition or comparison throws NullPointerException, and the same holds for mLive.
     */
    private Boolean mLocal;

    private String mIdSalesMode;

    private String mBankAccountHolder;

    private String mBankAccountInstitute;

    private String mBankAccountIBAN;

    /**
     * Its getter and setter come after the campaign ones, but its parcel slot is the one right
     * after the bank IBAN. Only the order inside writeToParcel and the Parcel constructor matters,
     * not the order of the members.
     */
    private String mLotteryCode;
    // The fidelity points programs of the running payment (in memory, not synced or parcelled)
    private java.util.ArrayList<com.torvifen.cassanova.bl.fidelity.entity.FidelityPointsProgram> mCampaign;

    /**
     * These four fields back the SynchronizedEntity accessors and fill the last four parcel slots.
     */
    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public CustomerImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns BaseEntity, as Customer declares it, so a chain such as new CustomerImpl().setId(x)
     * cannot go on with Customer setters without a cast.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idOrganization", type = String.class)
    public String getIdOrganization() {
        return mIdOrganization;
    }

    @JSONElement(name = "idOrganization", type = String.class)
    public Customer setIdOrganization(String idOrganization) {
        mIdOrganization = idOrganization;
        return this;
    }

    @JSONElement(name = "name", type = String.class)
    public String getName() {
        return mName;
    }

    @JSONElement(name = "name", type = String.class)
    public Customer setName(String name) {
        mName = name;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "dateOfBirth", type = Date.class)
    public Date getDateOfBirth() {
        return mDateOfBirth;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "dateOfBirth", type = Date.class)
    public Customer setDateOfBirth(Date dateOfBirth) {
        mDateOfBirth = dateOfBirth;
        return this;
    }

    @JSONElement(name = "gender", type = Gender.class)
    public Gender getGender() {
        return mGender;
    }

    @JSONElement(name = "gender", type = Gender.class)
    public Customer setGender(Gender gender) {
        mGender = gender;
        return this;
    }

    @JSONElement(name = "vatNumber", type = String.class)
    public String getVatNumber() {
        return mVatNumber;
    }

    @JSONElement(name = "vatNumber", type = String.class)
    public Customer setVatNumber(String vatNumber) {
        mVatNumber = vatNumber;
        return this;
    }

    @JSONElement(name = "taxCode", type = String.class)
    public String getTaxCode() {
        return mTaxCode;
    }

    @JSONElement(name = "taxCode", type = String.class)
    public Customer setTaxCode(String taxCode) {
        mTaxCode = taxCode;
        return this;
    }

    @JSONElement(name = "street", type = String.class)
    public String getStreet() {
        return mStreet;
    }

    @JSONElement(name = "street", type = String.class)
    public Customer setStreet(String street) {
        mStreet = street;
        return this;
    }

    @JSONElement(name = "city", type = String.class)
    public String getCity() {
        return mCity;
    }

    @JSONElement(name = "city", type = String.class)
    public Customer setCity(String city) {
        mCity = city;
        return this;
    }

    @JSONElement(name = "zipcode", type = String.class)
    public String getZipcode() {
        return mZipcode;
    }

    @JSONElement(name = "zipcode", type = String.class)
    public Customer setZipcode(String zipcode) {
        mZipcode = zipcode;
        return this;
    }

    @JSONElement(name = "district", type = String.class)
    public String getDistrict() {
        return mDistrict;
    }

    @JSONElement(name = "district", type = String.class)
    public Customer setDistrict(String district) {
        mDistrict = district;
        return this;
    }

    @JSONElement(name = "country", type = String.class)
    public String getCountry() {
        return mCountry;
    }

    @JSONElement(name = "country", type = String.class)
    public Customer setCountry(String country) {
        mCountry = country;
        return this;
    }

    @JSONElement(name = "phoneNumber", type = String.class)
    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    @JSONElement(name = "phoneNumber", type = String.class)
    public Customer setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
        return this;
    }

    @JSONElement(name = "email", type = String.class)
    public String getEmail() {
        return mEmail;
    }

    @JSONElement(name = "email", type = String.class)
    public Customer setEmail(String email) {
        mEmail = email;
        return this;
    }

    /**
     * Getter and setter repeat the same name, precision and type. A change to one annotation
     * belongs in the other too, so that the two stay alike.
     */
    @JSONElement(name = "variation1", precision = 5, type = BigDecimal.class)
    public BigDecimal getVariation1() {
        return mVariation1;
    }

    @JSONElement(name = "variation1", precision = 5, type = BigDecimal.class)
    public Customer setVariation1(BigDecimal variation1) {
        mVariation1 = variation1;
        return this;
    }

    @JSONElement(name = "variation2", precision = 5, type = BigDecimal.class)
    public BigDecimal getVariation2() {
        return mVariation2;
    }

    @JSONElement(name = "variation2", precision = 5, type = BigDecimal.class)
    public Customer setVariation2(BigDecimal variation2) {
        mVariation2 = variation2;
        return this;
    }

    @JSONElement(name = "variation3", precision = 5, type = BigDecimal.class)
    public BigDecimal getVariation3() {
        return mVariation3;
    }

    @JSONElement(name = "variation3", precision = 5, type = BigDecimal.class)
    public Customer setVariation3(BigDecimal variation3) {
        mVariation3 = variation3;
        return this;
    }

    @JSONElement(name = "variation4", precision = 5, type = BigDecimal.class)
    public BigDecimal getVariation4() {
        return mVariation4;
    }

    @JSONElement(name = "variation4", precision = 5, type = BigDecimal.class)
    public Customer setVariation4(BigDecimal variation4) {
        mVariation4 = variation4;
        return this;
    }

    @JSONElement(name = "note", type = String.class)
    public String getNote() {
        return mNote;
    }

    @JSONElement(name = "note", type = String.class)
    public Customer setNote(String note) {
        mNote = note;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "activationDate", type = Date.class)
    public Date getActivationDate() {
        return mActivationDate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "activationDate", type = Date.class)
    public Customer setActivationDate(Date activationDate) {
        mActivationDate = activationDate;
        return this;
    }

    @JSONElement(name = "activationChannel", type = ActivationChannel.class)
    public ActivationChannel getActivationChannel() {
        return mActivationChannel;
    }

    @JSONElement(name = "activationChannel", type = ActivationChannel.class)
    public Customer setActivationChannel(ActivationChannel activationChannel) {
        mActivationChannel = activationChannel;
        return this;
    }

    @JSONElement(name = "externalId", type = String.class)
    public String getExternalId() {
        return mExternalId;
    }

    @JSONElement(name = "externalId", type = String.class)
    public Customer setExternalId(String externalId) {
        mExternalId = externalId;
        return this;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Boolean getLocal() {
        return mLocal;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Customer setLocal(Boolean local) {
        mLocal = local;
        return this;
    }

    @JSONElement(name = "idSalesMode", type = String.class)
    public String getIdSalesMode() {
        return mIdSalesMode;
    }

    @JSONElement(name = "idSalesMode", type = String.class)
    public Customer setIdSalesMode(String idSalesMode) {
        mIdSalesMode = idSalesMode;
        return this;
    }

    @JSONElement(name = "bankAccountHolder", type = String.class)
    public String getBankAccountHolder() {
        return mBankAccountHolder;
    }

    @JSONElement(name = "bankAccountHolder", type = String.class)
    public Customer setBankAccountHolder(String bankAccountHolder) {
        mBankAccountHolder = bankAccountHolder;
        return this;
    }

    @JSONElement(name = "bankAccountInstitute", type = String.class)
    public String getBankAccountInstitute() {
        return mBankAccountInstitute;
    }

    @JSONElement(name = "bankAccountInstitute", type = String.class)
    public Customer setBankAccountInstitute(String bankAccountInstitute) {
        mBankAccountInstitute = bankAccountInstitute;
        return this;
    }

    @JSONElement(name = "bankAccountIBAN", type = String.class)
    public String getBankAccountIBAN() {
        return mBankAccountIBAN;
    }

    @JSONElement(name = "bankAccountIBAN", type = String.class)
    public Customer setBankAccountIBAN(String bankAccountIBAN) {
        mBankAccountIBAN = bankAccountIBAN;
        return this;
    }

    /**
     * Carries no annotation, so it is outside the JSON mapping. It returns the stored list itself,
     * so adding to or removing from the result changes this customer's campaign.
     */
    public java.util.ArrayList<com.torvifen.cassanova.bl.fidelity.entity.FidelityPointsProgram> getCampaign() {
        return mCampaign;
    }

    /**
     * Keeps the caller's list, not a copy. A null is accepted and is then returned by getCampaign.
     */
    public Customer setCampaign(java.util.ArrayList<com.torvifen.cassanova.bl.fidelity.entity.FidelityPointsProgram> campaign) {
        mCampaign = campaign;
        return this;
    }

    @JSONElement(name = "lotteryCode", type = String.class)
    public String getLotteryCode() {
        return mLotteryCode;
    }

    @JSONElement(name = "lotteryCode", type = String.class)
    public Customer setLotteryCode(String lotteryCode) {
        mLotteryCode = lotteryCode;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * Returns SynchronizedEntity, so chaining after setLive, setLastUpdate, setClock or
     * setIdSalesPoint reaches only SynchronizedEntity methods unless the result is cast.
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
     * Zero means the parcel holds no file descriptors, and none of the thirty-two values written
     * is one.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes thirty-two values by position with no field names, so this list and the reads in the
     * Parcel constructor must match one to one. Adding, dropping or moving a field on only one
     * side shifts every later value. Where the types differ, the read throws ClassCastException.
     * Where they agree, the value lands silently in the wrong field: for example, swapping mName
     * and mVatNumber here alone would not fail but would exchange the two strings.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdOrganization);
        parcel.writeValue(mName);
        parcel.writeValue(mDateOfBirth);
        parcel.writeValue(mGender);
        parcel.writeValue(mVatNumber);
        parcel.writeValue(mTaxCode);
        parcel.writeValue(mStreet);
        parcel.writeValue(mCity);
        parcel.writeValue(mZipcode);
        parcel.writeValue(mDistrict);
        parcel.writeValue(mCountry);
        parcel.writeValue(mPhoneNumber);
        parcel.writeValue(mEmail);
        parcel.writeValue(mVariation1);
        parcel.writeValue(mVariation2);
        parcel.writeValue(mVariation3);
        parcel.writeValue(mVariation4);
        parcel.writeValue(mNote);
        // Date has no dedicated Parcel type, so writeValue stores mActivationDate, like
        // mDateOfBirth and mLastUpdate, through Java serialization.
        parcel.writeValue(mActivationDate);
        parcel.writeValue(mActivationChannel);
        parcel.writeValue(mExternalId);
        parcel.writeValue(mLocal);
        parcel.writeValue(mIdSalesMode);
        parcel.writeValue(mBankAccountHolder);
        parcel.writeValue(mBankAccountInstitute);
        parcel.writeValue(mBankAccountIBAN);
        parcel.writeValue(mLotteryCode);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
    }

    @SuppressWarnings("unchecked")
    public CustomerImpl(Parcel in) {
        // readValue resolves any class it has to rebuild through this loader, which is the one
        // that loaded CustomerImpl itself.
        ClassLoader loader = CustomerImpl.class.getClassLoader();
        // Each read takes the next value in the order writeToParcel wrote them and casts it to the
        // field's type. A value of another type in that slot throws ClassCastException.
        mId = (String) in.readValue(loader);
        mIdOrganization = (String) in.readValue(loader);
        mName = (String) in.readValue(loader);
        mDateOfBirth = (Date) in.readValue(loader);
        mGender = (Gender) in.readValue(loader);
        mVatNumber = (String) in.readValue(loader);
        mTaxCode = (String) in.readValue(loader);
        mStreet = (String) in.readValue(loader);
        mCity = (String) in.readValue(loader);
        mZipcode = (String) in.readValue(loader);
        mDistrict = (String) in.readValue(loader);
        mCountry = (String) in.readValue(loader);
        mPhoneNumber = (String) in.readValue(loader);
        mEmail = (String) in.readValue(loader);
        mVariation1 = (BigDecimal) in.readValue(loader);
        mVariation2 = (BigDecimal) in.readValue(loader);
        mVariation3 = (BigDecimal) in.readValue(loader);
        mVariation4 = (BigDecimal) in.readValue(loader);
        mNote = (String) in.readValue(loader);
        mActivationDate = (Date) in.readValue(loader);
        mActivationChannel = (ActivationChannel) in.readValue(loader);
        mExternalId = (String) in.readValue(loader);
        mLocal = (Boolean) in.readValue(loader);
        mIdSalesMode = (String) in.readValue(loader);
        mBankAccountHolder = (String) in.readValue(loader);
        mBankAccountInstitute = (String) in.readValue(loader);
        mBankAccountIBAN = (String) in.readValue(loader);
        mLotteryCode = (String) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
    }

    /**
     * Declared after the constructors but, having no initializer, it starts null like the fields
     * above. It is neither annotated for JSON nor written to the parcel, so a customer rebuilt
     * from a parcel has it null.
     */
    private com.torvifen.cassanova.bl.fidelity.entity.FidelityCustomer mFidelityCustomer;

    public com.torvifen.cassanova.bl.fidelity.entity.FidelityCustomer getFidelityCustomer() {
        return mFidelityCustomer;
    }

    public Customer setFidelityCustomer(com.torvifen.cassanova.bl.fidelity.entity.FidelityCustomer fidelityCustomer) {
        mFidelityCustomer = fidelityCustomer;
        return this;
    }

    /**
     * Held apart from mIdOrganization: setOrganization leaves the id unchanged and
     * setIdOrganization leaves this object unchanged, so the two can differ until a caller sets
     * both.
     */
    private com.torvifen.cassanova.bl.organization.entity.Organization mOrganization;

    public com.torvifen.cassanova.bl.organization.entity.Organization getOrganization() {
        return mOrganization;
    }

    public Customer setOrganization(com.torvifen.cassanova.bl.organization.entity.Organization organization) {
        mOrganization = organization;
        return this;
    }

    /**
     * Set independently of mIdSalesMode, like the organization. Only the id is in the JSON mapping
     * and the parcel.
     */
    private SalesMode salesMode;


    public SalesMode getSalesMode() {
        return salesMode;
    }


    /**
     * Returns CustomerImpl, a subtype of the Customer the interface asks for, so a caller holding
     * the implementation keeps the concrete type while chaining.
     */
    public CustomerImpl setSalesMode(SalesMode salesMode) {
        this.salesMode = salesMode;
        return this;
    }
}
