/*
 * Holds one row that places an item or category in an item list. The no-argument constructor
 * leaves every field null for a reader to assign; the full constructor passes clock, lastUpdate
 * and live to DAOSynchronizedEntityImpl and stores the four ids itself.
 */
package com.torvifen.cassanova.app.dal.listini.entity.impl;

import com.torvifen.cassanova.app.dal.listini.entity.DAOItemListBinding;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOItemListBindingImpl extends DAOSynchronizedEntityImpl implements DAOItemListBinding {

    public String id;
    public String idItemList;
    public String idItem;
    public String idCategory;

    public DAOItemListBindingImpl() {
    }

    /**
     * All four ids are Strings in positional order, so swapping idItem and idCategory at a call
     * site still compiles and stores them the wrong way round.
     */
    public DAOItemListBindingImpl(String id, String idItemList, String idItem, String idCategory, Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
        this.id = id;
        this.idItemList = idItemList;
        this.idItem = idItem;
        this.idCategory = idCategory;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdItemList() {
        return idItemList;
    }

    @Override
    public String getIdItem() {
        return idItem;
    }

    @Override
    public String getIdCategory() {
        return idCategory;
    }
}
