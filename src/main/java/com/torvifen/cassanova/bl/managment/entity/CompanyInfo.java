/*
 * Interface for the shop's company record. Every setter returns CompanyInfo so calls can be
 * chained. Because it extends Parcelable, each implementation must supply its own parcel writing
 * and a CREATOR.
 */
package com.torvifen.cassanova.bl.managment.entity;

import java.util.Date;

import android.os.Parcelable;

/**
 * The shop's company data printed on receipts and documents: name, brand, address, tax codes and contacts.
 */
public interface CompanyInfo extends Parcelable {

    String getName();

    CompanyInfo setName(String name);

    String getBrand();

    CompanyInfo setBrand(String brand);

    String getStreet();

    CompanyInfo setStreet(String street);

    String getCity();

    CompanyInfo setCity(String city);

    String getZipcode();

    CompanyInfo setZipcode(String zipcode);

    String getDistrict();

    CompanyInfo setDistrict(String district);

    String getCountry();

    CompanyInfo setCountry(String country);

    String getVatNumber();

    CompanyInfo setVatNumber(String vatNumber);

    String getCf();

    CompanyInfo setCf(String cf);

    String getPhoneNumber();

    CompanyInfo setPhoneNumber(String phoneNumber);

    String getEmail();

    CompanyInfo setEmail(String email);

    /**
     * lastUpdate is the only property that is not a string. An implementation may narrow
     * setLastUpdate's return type, because Java allows covariant overrides.
     */
    Date getLastUpdate();

    CompanyInfo setLastUpdate(Date lastUpdate);
}
