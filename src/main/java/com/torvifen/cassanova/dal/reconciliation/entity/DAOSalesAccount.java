/*
 * Sales account with an id, a text description and a SalesAccountType. It can be parceled and is
 * also a DAOSynchronizedEntity, and its three constants name those properties.
 */
package com.torvifen.cassanova.dal.reconciliation.entity;

import android.os.Parcelable;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

import reconciliation.SalesAccountType;

public interface DAOSalesAccount extends Parcelable, DAOSynchronizedEntity {
    public static final String DESCRIPTION = "description";
    public static final String ID = "id";
    public static final String SALESACCOUNTTYPE = "salesAccountType";

    String getDescription();

    String getId();

    SalesAccountType getSalesAccountType();
}
