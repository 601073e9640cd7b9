/*
 * Carries one option binding row made of its own id, the ids idItem, idCategory and idOption, a
 * local flag, a BindingType and a position. All of these are returned unchanged through the
 * DAOOptionBinding getters. Synchronization values go to DAOSynchronizedEntityImpl through the
 * full constructor.
 */
package com.torvifen.cassanova.dal.items.entity.impl;

import com.torvifen.cassanova.dal.items.entity.DAOOptionBinding;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import entity.BindingType;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOOptionBindingImpl extends DAOSynchronizedEntityImpl implements DAOOptionBinding {

    public String id;
    /**
     * idItem and idCategory are independent fields; this class does not require that exactly one
     * of them is set.
     */
    public String idItem;
    public String idCategory;
    public String idOption;
    public Boolean local;
    /**
     * Stored as the enum constant itself, or null when the column was not read.
     */
    public BindingType bindingType;
    public Integer position;

    public DAOOptionBindingImpl() {
    }

    /**
     * Arguments follow field declaration order with clock, lastUpdate and live last; idItem,
     * idCategory and idOption are adjacent Strings, so swapping them compiles silently.
     */
    public DAOOptionBindingImpl(String id, String idItem, String idCategory, String idOption, Boolean local, BindingType bindingType, Integer position, Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
        this.id = id;
        this.idItem = idItem;
        this.idCategory = idCategory;
        this.idOption = idOption;
        this.local = local;
        this.bindingType = bindingType;
        this.position = position;
    }

    @Override
    public String getId() {
        return id;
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
    public String getIdOption() {
        return idOption;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }

    @Override
    public BindingType getBindingType() {
        return bindingType;
    }

    @Override
    public Integer getPosition() {
        return position;
    }
}
