package com.torvifen.cassanova.dal.items.entity.impl;

import com.torvifen.cassanova.dal.items.entity.DAOOptionBinding;
import entity.BindingType;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOOptionBindingImpl implements DAOOptionBinding {

    public String id;
    public String idItem;
    public String idCategory;
    public String idOption;
    public Boolean local;
    public BindingType bindingType;
    public Integer position;
    public Long clock;
    public Date lastUpdate;
    public Boolean live;

    public DAOOptionBindingImpl() {
    }

    public DAOOptionBindingImpl(String id, String idItem, String idCategory, String idOption, Boolean local, BindingType bindingType, Integer position, Long clock, Date lastUpdate, Boolean live) {
        this.id = id;
        this.idItem = idItem;
        this.idCategory = idCategory;
        this.idOption = idOption;
        this.local = local;
        this.bindingType = bindingType;
        this.position = position;
        this.clock = clock;
        this.lastUpdate = lastUpdate;
        this.live = live;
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

    @Override
    public Long getClock() {
        return clock;
    }

    @Override
    public Date getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public Boolean getLive() {
        return live;
    }
}
