/*
 * Holds one supplier row: name, VAT number, tax code, address, phone, email, note, externalId and
 * a local flag, read through the DAOSupplier getters. Code that holds it as DAOSupplier can only
 * read it, while code holding this class can also write the public fields.
 */
package com.torvifen.cassanova.app.dal.supplier.entity.impl;

import com.torvifen.cassanova.app.dal.supplier.entity.DAOSupplier;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOSupplierImpl extends DAOSynchronizedEntityImpl implements DAOSupplier {

    public String id;
    public String name;
    public String vatNumber;
    public String taxCode;
    public String street;
    public String city;
    public String zipcode;
    public String district;
    public String country;
    public String phoneNumber;
    public String email;
    public String note;
    public String externalId;
    /**
     * Boxed Boolean: null when the column was not read, and unboxing it then throws
     * NullPointerException.
     */
    public Boolean local;

    public DAOSupplierImpl() {
    }

    /**
     * Hands clock, lastUpdate and live to DAOSynchronizedEntityImpl; all fourteen own fields
     * remain null until assigned.
     */
    public DAOSupplierImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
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
    public String getNote() {
        return note;
    }

    @Override
    public String getExternalId() {
        return externalId;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }
}
