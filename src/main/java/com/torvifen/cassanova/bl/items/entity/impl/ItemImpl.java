package com.torvifen.cassanova.bl.items.entity.impl;

import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.items.entity.Category;
import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.Price;
import java.util.Date;
import java.util.List;

/**
 * Plain holder: each setter stores its value and returns this, so calls chain.
 */
public class ItemImpl implements Item {

    public String id;
    public Long clock;
    public Date lastUpdate;
    public Boolean live;
    public Long idSalesPoint;
    public String description;
    public Boolean local;
    public List<Price> price;
    public Category category;
    public Department department;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public ItemImpl setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public Long getClock() {
        return clock;
    }

    @Override
    public ItemImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    @Override
    public Date getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public ItemImpl setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
        return this;
    }

    @Override
    public Boolean getLive() {
        return live;
    }

    @Override
    public ItemImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }

    @Override
    public Long getIdSalesPoint() {
        return idSalesPoint;
    }

    @Override
    public ItemImpl setIdSalesPoint(Long idSalesPoint) {
        this.idSalesPoint = idSalesPoint;
        return this;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public ItemImpl setDescription(String description) {
        this.description = description;
        return this;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }

    @Override
    public ItemImpl setLocal(Boolean local) {
        this.local = local;
        return this;
    }

    @Override
    public List<Price> getPrice() {
        return price;
    }

    @Override
    public ItemImpl setPrice(List<Price> price) {
        this.price = price;
        return this;
    }

    @Override
    public Category getCategory() {
        return category;
    }

    @Override
    public ItemImpl setCategory(Category category) {
        this.category = category;
        return this;
    }

    @Override
    public Department getDepartment() {
        return department;
    }

    @Override
    public ItemImpl setDepartment(Department department) {
        this.department = department;
        return this;
    }
}
