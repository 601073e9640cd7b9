/*
 * Contract for a supplier's master data: name, VAT number, tax code, postal address, phone, email,
 * note and external id, plus a local flag and the inherited sync fields. Each setter returns
 * Supplier, so a record can be built in one chained expression.
 */
package com.torvifen.cassanova.app.bl.supplier.entity;

import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * A supplier of the shop.
 */
public interface Supplier extends SynchronizedEntity {

    String getName();

    Supplier setName(String name);

    String getVatNumber();

    Supplier setVatNumber(String vatNumber);

    String getTaxCode();

    Supplier setTaxCode(String taxCode);

    String getStreet();

    Supplier setStreet(String street);

    String getCity();

    Supplier setCity(String city);

    String getZipcode();

    Supplier setZipcode(String zipcode);

    String getDistrict();

    Supplier setDistrict(String district);

    String getCountry();

    Supplier setCountry(String country);

    String getPhoneNumber();

    Supplier setPhoneNumber(String phoneNumber);

    String getEmail();

    Supplier setEmail(String email);

    String getNote();

    Supplier setNote(String note);

    String getExternalId();

    Supplier setExternalId(String externalId);

    Boolean getLocal();

    Supplier setLocal(Boolean local);

    /**
     * Narrows the inherited id and sync setters to return Supplier; without these, a chain through
     * setId or setLive would lose the Supplier setters.
     */
    @Override
    Supplier setId(String id);

    @Override
    Supplier setClock(Long clock);

    @Override
    Supplier setLastUpdate(Date lastUpdate);

    @Override
    Supplier setLive(Boolean live);
}
