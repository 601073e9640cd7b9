/*
 * Describes a reseller through getters listed before their setters. Each setter returns the
 * Reseller so calls chain, and every value is a String except the Long id.
 */
package com.torvifen.cassanova.bl.service.entity;

import android.os.Parcelable;

/**
 * The reseller that serves the account.
 */
public interface Reseller extends Parcelable {

    String getCity();

    String getDistrict();

    String getEmail();

    String getFirstname();

    /**
     * Boxed Long, so an unset id reads as null, and unboxing it throws NullPointerException.
     */
    Long getId();

    String getName();

    String getPhoneNumber();

    String getStreet();

    String getSurname();

    String getVatNumber();

    String getZipcode();

    Reseller setCity(String city);

    Reseller setDistrict(String district);

    Reseller setEmail(String email);

    Reseller setFirstname(String firstname);

    Reseller setId(Long id);

    Reseller setName(String name);

    Reseller setPhoneNumber(String phoneNumber);

    Reseller setStreet(String street);

    Reseller setSurname(String surname);

    Reseller setVatNumber(String vatNumber);

    Reseller setZipcode(String zipcode);

}
