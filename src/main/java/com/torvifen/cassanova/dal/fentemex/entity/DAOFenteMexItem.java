/*
 * Declares read access to one line of a parked bill: ids of what was sold and where, quantity,
 * price, variations, flags and row number. Because it extends Parcelable, an implementation can be
 * written to an Android Parcel, and it has to write into the Parcel each value it wants to keep
 * across that transfer.
 */
package com.torvifen.cassanova.dal.fentemex.entity;

import android.os.Parcelable;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

import java.math.BigDecimal;

import sales.SalesType;

/**
 * A line of a parked bill: what was sold, how much, at which price and variation.
 */
public interface DAOFenteMexItem extends Parcelable, DAOSynchronizedEntity {

    Boolean getComposition();

    String getId();

    String getIdCategory();

    String getIdDepartment();

    String getIdItem();

    String getIdFenteMex();

    String getIdPresetVariation();

    String getIdSalesMode();

    String getIdSku();

    String getIdTax();

    String getIdUserRisto();

    Boolean getMenu();

    String getNote();

    Integer getPackages();

    BigDecimal getPercentageVariation();

    BigDecimal getPrice();

    Boolean getPrinted();

    BigDecimal getQuantity();

    Integer getRowNumber();

    SalesType getSalesType();

    Boolean getSubtotal();

    BigDecimal getVariation();
}
