/*
 * Holds one customer row as public fields, each read back unchanged through its DAOCustomer
 * getter. Three constructors cover the ways an instance is built: empty, with only the
 * synchronization values passed to DAOSynchronizedEntityImpl, or with every customer column
 * followed by those values. No constructor validates or copies its arguments, so the object keeps
 * the very references it was given.
 */
package com.torvifen.cassanova.dal.customer.entity.impl;

import app.model.customer.ActivationChannel;
import app.model.customer.Gender;
import com.torvifen.cassanova.dal.customer.entity.DAOCustomer;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOCustomerImpl extends DAOSynchronizedEntityImpl implements DAOCustomer {

    /**
     * Primary key, kept as given, with no check that it is set.
     */
    public String id;
    public String idOrganization;
    public String name;
    public Date dateOfBirth;
    /**
     * gender and activationChannel hold the model types exactly as passed in; null means the value
     * was not set.
     */
    public Gender gender;
    public String vatNumber;
    public String taxCode;
    public String street;
    public String city;
    public String zipcode;
    public String district;
    public String country;
    public String phoneNumber;
    public String email;
    /**
     * Four variation amounts kept side by side; nothing here orders, limits or combines them.
     */
    public BigDecimal variation1;
    public BigDecimal variation2;
    public BigDecimal variation3;
    public BigDecimal variation4;
    public String note;
    public Date activationDate;
    public ActivationChannel activationChannel;
    public String externalId;
    /**
     * Boxed Boolean, so getLocal returns null, not false, when it was never assigned.
     */
    public Boolean local;
    public String idSalesMode;
    public String bankAccountHolder;
    public String bankAccountInstitute;
    public String bankAccountIBAN;
    public String lotteryCode;

    /**
     * Leaves all customer fields null; the synchronization values are whatever the superclass's
     * no-argument constructor sets.
     */
    public DAOCustomerImpl() {
    }

    /**
     * Fills only the inherited synchronization values; every customer field stays null.
     */
    public DAOCustomerImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    /**
     * Takes every customer column in field declaration order, with the three synchronization
     * values last. Many neighbouring parameters are Strings, so swapping two arguments still
     * compiles and silently stores values in the wrong fields; check the order against the field
     * list when calling it.
     */
    public DAOCustomerImpl(String id, String idOrganization, String name, Date dateOfBirth, Gender gender, String vatNumber, String taxCode, String street, String city, String zipcode, String district, String country, String phoneNumber, String email, BigDecimal variation1, BigDecimal variation2, BigDecimal variation3, BigDecimal variation4, String note, Date activationDate, ActivationChannel activationChannel, String externalId, Boolean local, String idSalesMode, String bankAccountHolder, String bankAccountInstitute, String bankAccountIBAN, String lotteryCode, Long clock, Date lastUpdate, Boolean live) {
        // Java requires the super call to come first, so the synchronization values are set before
        // any customer field.
        super(clock, lastUpdate, live);
        // Each argument is stored as is, so Date arguments stay shared with the caller and later
        // changes to them show here.
        this.id = id;
        this.idOrganization = idOrganization;
        this.name = name;
        this.dateOfBirth = dateOfBirth;
        this.gender = gender;
        this.vatNumber = vatNumber;
        this.taxCode = taxCode;
        this.street = street;
        this.city = city;
        this.zipcode = zipcode;
        this.district = district;
        this.country = country;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.variation1 = variation1;
        this.variation2 = variation2;
        this.variation3 = variation3;
        this.variation4 = variation4;
        this.note = note;
        this.activationDate = activationDate;
        this.activationChannel = activationChannel;
        this.externalId = externalId;
        this.local = local;
        this.idSalesMode = idSalesMode;
        this.bankAccountHolder = bankAccountHolder;
        this.bankAccountInstitute = bankAccountInstitute;
        this.bankAccountIBAN = bankAccountIBAN;
        this.lotteryCode = lotteryCode;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdOrganization() {
        return idOrganization;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Returns the stored Date object itself, so calling setTime on it changes this customer.
     */
    @Override
    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    @Override
    public Gender getGender() {
        return gender;
    }

    @Override
    public String getVatNumber() {
        return vatNumber;
    }

    @Override
    public String getTaxCode() {
        return taxCode;
    }

    @Override
    public String getStreet() {
        return street;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getZipcode() {
        return zipcode;
    }

    @Override
    public String getDistrict() {
        return district;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public BigDecimal getVariation1() {
        return variation1;
    }

    @Override
    public BigDecimal getVariation2() {
        return variation2;
    }

    @Override
    public BigDecimal getVariation3() {
        return variation3;
    }

    @Override
    public BigDecimal getVariation4() {
        return variation4;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public Date getActivationDate() {
        return activationDate;
    }

    @Override
    public ActivationChannel getActivationChannel() {
        return activationChannel;
    }

    @Override
    public String getExternalId() {
        return externalId;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }

    @Override
    public String getIdSalesMode() {
        return idSalesMode;
    }

    @Override
    public String getBankAccountHolder() {
        return bankAccountHolder;
    }

    @Override
    public String getBankAccountInstitute() {
        return bankAccountInstitute;
    }

    @Override
    public String getBankAccountIBAN() {
        return bankAccountIBAN;
    }

    @Override
    public String getLotteryCode() {
        return lotteryCode;
    }
}
