/*
 * Holds one department row as plain values and exposes them through the DAODepartment interface,
 * while the synchronization values clock, lastUpdate and live go to DAOSynchronizedEntityImpl.
 * Values arrive either through the field-by-field constructor or by direct assignment to the
 * public fields after the no-argument constructor. They leave only through the getters, which
 * return each field unchanged with no defaulting or conversion, so a null stored in a field is
 * what the caller receives.
 */
package com.torvifen.cassanova.dal.items.entity.impl;

import com.torvifen.cassanova.dal.items.entity.DAODepartment;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;
import sales.SalesType;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAODepartmentImpl extends DAOSynchronizedEntityImpl implements DAODepartment {

    public String id;
    public String idTax;
    public String description;
    public String descriptionLabel;
    public String descriptionReceipt;
    public String color;
    public Boolean starred;
    public Boolean local;
    public String externalId;
    public BigDecimal amountLimit;
    public Integer position;
    public SalesType salesType;
    public String localizedDescription;
    public String localizedDescriptionLabel;

    /**
     * Assigns nothing here, so every field declared in this class starts null until a reader or
     * caller sets it.
     */
    public DAODepartmentImpl() {
    }

    /**
     * Arguments follow the field declaration order, with clock, lastUpdate and live last. Many
     * neighbouring parameters share a type, so swapping two String or two Boolean arguments still
     * compiles and silently stores each value in the wrong field.
     */
    public DAODepartmentImpl(String id, String idTax, String description, String descriptionLabel, String descriptionReceipt, String color, Boolean starred, Boolean local, String externalId, BigDecimal amountLimit, Integer position, SalesType salesType, String localizedDescription, String localizedDescriptionLabel, Long clock, Date lastUpdate, Boolean live) {
        // The synchronization values are handed to the superclass before any field of this class
        // is assigned, as Java requires the super call to come first.
        super(clock, lastUpdate, live);
        this.id = id;
        this.idTax = idTax;
        this.description = description;
        this.descriptionLabel = descriptionLabel;
        this.descriptionReceipt = descriptionReceipt;
        this.color = color;
        this.starred = starred;
        this.local = local;
        this.externalId = externalId;
        this.amountLimit = amountLimit;
        this.position = position;
        this.salesType = salesType;
        this.localizedDescription = localizedDescription;
        this.localizedDescriptionLabel = localizedDescriptionLabel;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdTax() {
        return idTax;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getDescriptionLabel() {
        return descriptionLabel;
    }

    @Override
    public String getDescriptionReceipt() {
        return descriptionReceipt;
    }

    @Override
    public String getColor() {
        return color;
    }

    /**
     * Returns the boxed value as stored, so a caller that unboxes it into a boolean gets a
     * NullPointerException when the column was not read; the same holds for getLocal.
     */
    @Override
    public Boolean getStarred() {
        return starred;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }

    @Override
    public String getExternalId() {
        return externalId;
    }

    @Override
    public BigDecimal getAmountLimit() {
        return amountLimit;
    }

    @Override
    public Integer getPosition() {
        return position;
    }

    @Override
    public SalesType getSalesType() {
        return salesType;
    }

    @Override
    public String getLocalizedDescription() {
        return localizedDescription;
    }

    @Override
    public String getLocalizedDescriptionLabel() {
        return localizedDescriptionLabel;
    }
}
