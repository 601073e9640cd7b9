/*
 * Holds one organization row as public fields behind the DAOOrganization getters, with sync
 * metadata inherited from DAOSynchronizedEntityImpl. There are three ways to build one: empty,
 * from sync metadata only, or from every field through the long constructor. Each getter returns
 * its field unchanged, so nulls pass straight through to callers, and the class performs no
 * validation or formatting of codes, addresses or amounts.
 */
package com.torvifen.cassanova.dal.organization.entity.impl;

import com.torvifen.cassanova.dal.organization.entity.DAOOrganization;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOOrganizationImpl extends DAOSynchronizedEntityImpl implements DAOOrganization {

    public String id;
    public String name;
    public String street;
    public String city;
    public String zipcode;
    public String district;
    /**
     * VAT number, tax code, e-invoice code and PEC are kept as raw Strings; nothing here checks
     * their format or length.
     */
    public String vatNumber;
    public String phoneNumber;
    public String email;
    public String note;
    public String taxCode;
    public Boolean local;
    /**
     * Four separate variation fields, each nullable; no getter combines or defaults them.
     */
    public BigDecimal variation1;
    public BigDecimal variation2;
    public BigDecimal variation3;
    public BigDecimal variation4;
    public String country;
    /**
     * The field name starts with a lowercase e while its getter is getEInvoiceCode, so code that
     * maps fields to getters by name must account for that.
     */
    public String eInvoiceCode;
    public String pec;
    public Boolean splitPayment;
    public String idSalesMode;
    /**
     * These three bank fields use the same names as the bank getters of DAOPayment.
     */
    public String bankAccountHolder;
    public String bankAccountInstitute;
    public String bankAccountIBAN;

    public DAOOrganizationImpl() {
    }

    public DAOOrganizationImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    /**
     * Takes twenty-four row fields in declaration order and then the sync metadata, for
     * twenty-seven parameters in total. Long runs of neighbouring String arguments, such as
     * street, city, zipcode and district, compile just as well when swapped. A new field must
     * therefore be added both here and in the assignment list, in the same position.
     */
    public DAOOrganizationImpl(String id, String name, String street, String city, String zipcode, String district, String vatNumber, String phoneNumber, String email, String note, String taxCode, Boolean local, BigDecimal variation1, BigDecimal variation2, BigDecimal variation3, BigDecimal variation4, String country, String eInvoiceCode, String pec, Boolean splitPayment, String idSalesMode, String bankAccountHolder, String bankAccountInstitute, String bankAccountIBAN, Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
        this.id = id;
        this.name = name;
        this.street = street;
        this.city = city;
        this.zipcode = zipcode;
        this.district = district;
        this.vatNumber = vatNumber;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.note = note;
        this.taxCode = taxCode;
        this.local = local;
        this.variation1 = variation1;
        this.variation2 = variation2;
        this.variation3 = variation3;
        this.variation4 = variation4;
        this.country = country;
        this.eInvoiceCode = eInvoiceCode;
        this.pec = pec;
        this.splitPayment = splitPayment;
        this.idSalesMode = idSalesMode;
        this.bankAccountHolder = bankAccountHolder;
        this.bankAccountInstitute = bankAccountInstitute;
        this.bankAccountIBAN = bankAccountIBAN;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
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
    public String getVatNumber() {
        return vatNumber;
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
    public String getNote() {
        return note;
    }

    @Override
    public String getTaxCode() {
        return taxCode;
    }

    @Override
    public Boolean getLocal() {
        return local;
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
    public String getCountry() {
        return country;
    }

    @Override
    public String getEInvoiceCode() {
        return eInvoiceCode;
    }

    @Override
    public String getPec() {
        return pec;
    }

    @Override
    public Boolean getSplitPayment() {
        return splitPayment;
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
}
