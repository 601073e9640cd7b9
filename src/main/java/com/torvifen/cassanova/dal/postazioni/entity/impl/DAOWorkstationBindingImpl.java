/*
 * Holds one workstation binding row as public fields returned unchanged by the
 * DAOWorkstationBinding getters, with the sync state handed to the superclass.
 */
package com.torvifen.cassanova.dal.postazioni.entity.impl;

import com.torvifen.cassanova.dal.postazioni.entity.DAOWorkstationBinding;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOWorkstationBindingImpl extends DAOSynchronizedEntityImpl implements DAOWorkstationBinding {

    public String id;
    public String idWorkstation;
    /**
     * idCategory and idItem are both nullable and unchecked here; bindingType is a plain String,
     * so nothing ties its value to which of the two is set.
     */
    public String idCategory;
    public String idItem;
    public String bindingType;

    public DAOWorkstationBindingImpl() {
    }

    public DAOWorkstationBindingImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdWorkstation() {
        return idWorkstation;
    }

    @Override
    public String getIdCategory() {
        return idCategory;
    }

    @Override
    public String getIdItem() {
        return idItem;
    }

    @Override
    public String getBindingType() {
        return bindingType;
    }
}
