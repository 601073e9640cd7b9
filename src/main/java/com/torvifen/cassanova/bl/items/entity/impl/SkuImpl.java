package com.torvifen.cassanova.bl.items.entity.impl;

import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.items.entity.Sku;
import java.util.Date;

/**
 * Plain holder: each setter stores its value and returns this, so calls chain.
 */
public class SkuImpl implements Sku {

    public String id;
    public Long clock;
    public Date lastUpdate;
    public Boolean live;
    public Long idSalesPoint;
    public Item item;
    public String idItem;
    public String externalId;
    public String code;
    public String descriptionLabel;
    public String descriptionReceipt;
    public String descriptionOrderTicket;
    public Integer position;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public SkuImpl setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public Long getClock() {
        return clock;
    }

    @Override
    public SkuImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    @Override
    public Date getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public SkuImpl setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
        return this;
    }

    @Override
    public Boolean getLive() {
        return live;
    }

    @Override
    public SkuImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }

    @Override
    public Long getIdSalesPoint() {
        return idSalesPoint;
    }

    @Override
    public SkuImpl setIdSalesPoint(Long idSalesPoint) {
        this.idSalesPoint = idSalesPoint;
        return this;
    }

    @Override
    public Item getItem() {
        return item;
    }

    @Override
    public SkuImpl setItem(Item item) {
        this.item = item;
        return this;
    }

    public String getIdItem() {
        return idItem;
    }

    public SkuImpl setIdItem(String idItem) {
        this.idItem = idItem;
        return this;
    }

    public String getExternalId() {
        return externalId;
    }

    public SkuImpl setExternalId(String externalId) {
        this.externalId = externalId;
        return this;
    }

    public String getCode() {
        return code;
    }

    public SkuImpl setCode(String code) {
        this.code = code;
        return this;
    }

    public String getDescriptionLabel() {
        return descriptionLabel;
    }

    public SkuImpl setDescriptionLabel(String descriptionLabel) {
        this.descriptionLabel = descriptionLabel;
        return this;
    }

    public String getDescriptionReceipt() {
        return descriptionReceipt;
    }

    public SkuImpl setDescriptionReceipt(String descriptionReceipt) {
        this.descriptionReceipt = descriptionReceipt;
        return this;
    }

    public String getDescriptionOrderTicket() {
        return descriptionOrderTicket;
    }

    public SkuImpl setDescriptionOrderTicket(String descriptionOrderTicket) {
        this.descriptionOrderTicket = descriptionOrderTicket;
        return this;
    }

    public Integer getPosition() {
        return position;
    }

    public SkuImpl setPosition(Integer position) {
        this.position = position;
        return this;
    }
}
