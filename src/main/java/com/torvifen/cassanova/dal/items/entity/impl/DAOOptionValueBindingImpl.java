/*
 * Carries one row tying an option value id to an item id and a category id, with local and
 * isDefault flags. Each value is returned unchanged through the DAOOptionValueBinding getters. The
 * full constructor also hands the synchronization values to DAOSynchronizedEntityImpl.
 */
package com.torvifen.cassanova.dal.items.entity.impl;

import com.torvifen.cassanova.dal.items.entity.DAOOptionValueBinding;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOOptionValueBindingImpl extends DAOSynchronizedEntityImpl implements DAOOptionValueBinding {

    public String id;
    public String idOptionValue;
    public String idItem;
    public String idCategory;
    public Boolean local;
    /**
     * Boxed, so three states are possible: true, false, or null when not read.
     */
    public Boolean isDefault;

    public DAOOptionValueBindingImpl() {
    }

    /**
     * Arguments follow field declaration order, ending with clock, lastUpdate and live. The three
     * leading id Strings and the two Booleans can be swapped without a compile error.
     */
    public DAOOptionValueBindingImpl(String id, String idOptionValue, String idItem, String idCategory, Boolean local, Boolean isDefault, Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
        this.id = id;
        this.idOptionValue = idOptionValue;
        this.idItem = idItem;
        this.idCategory = idCategory;
        this.local = local;
        this.isDefault = isDefault;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdOptionValue() {
        return idOptionValue;
    }

    @Override
    public String getIdItem() {
        return idItem;
    }

    @Override
    public String getIdCategory() {
        return idCategory;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }

    /**
     * Returns the stored Boolean; unboxing a null result throws a NullPointerException.
     */
    @Override
    public Boolean getIsDefault() {
        return isDefault;
    }
}
