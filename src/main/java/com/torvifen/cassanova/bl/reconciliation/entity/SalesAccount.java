/*
 * Declares a Parcelable, synchronized sales account with a type and a description. Its own setters
 * return SalesAccount for chaining. The redeclared setId returns BaseEntity and the
 * synchronization setters return SynchronizedEntity, so a chain continuing past them needs a cast.
 */
package com.torvifen.cassanova.bl.reconciliation.entity;

import android.os.Parcelable;

import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;

import reconciliation.SalesAccountType;

import java.util.Date;

/**
 * Abstraction of the sales account
 */
public interface SalesAccount extends Parcelable, SynchronizedEntity {

    String SALESACCOUNTTYPE = "salesAccountType";
    String DESCRIPTION = "description";

    SalesAccountType getSalesAccountType();

    SalesAccount setSalesAccountType(SalesAccountType salesAccountType);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

    String getDescription();

    SalesAccount setDescription(String description);

    // SynchronizedEntity
    @Override
    Boolean getLive();

    @Override
    SynchronizedEntity setLive(Boolean live);

    @Override
    Date getLastUpdate();

    @Override
    SynchronizedEntity setLastUpdate(Date lastUpdate);

    @Override
    Long getClock();

    @Override
    SynchronizedEntity setClock(Long clock);

    @Override
    Long getIdSalesPoint();

    @Override
    SynchronizedEntity setIdSalesPoint(Long idSalesPoint);
}
