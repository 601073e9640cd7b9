package com.torvifen.cassanova.bl.service.entity;

import android.os.Parcelable;

/**
 * The backend account of the shop: its login code and password, its data and currency.
 */
public interface Account extends Parcelable {

    Long getId();

    Account setId(Long id);

    String getCode();

    Account setCode(String code);

    String getPassword();

    Account setPassword(String password);

    String getName();

    Account setName(String name);

    String getEmail();

    Account setEmail(String email);

    String getVatNumber();

    Account setVatNumber(String vatNumber);

    Currency getCurrency();

    Account setCurrency(Currency currency);

    Reseller getReseller();

    Account setReseller(Reseller reseller);

}
