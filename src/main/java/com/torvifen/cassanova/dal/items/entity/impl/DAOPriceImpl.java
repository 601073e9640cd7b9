/*
 * Holds one price row: its id, five reference ids (item, SKU, option value binding, sales mode and
 * course choice), a price, a percentage price and a local flag. The DAOPrice getters return each
 * value unchanged. The full constructor forwards the synchronization values to
 * DAOSynchronizedEntityImpl.
 */
package com.torvifen.cassanova.dal.items.entity.impl;

import com.torvifen.cassanova.dal.items.entity.DAOPrice;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOPriceImpl extends DAOSynchronizedEntityImpl implements DAOPrice {

    public String id;
    public String idItem;
    /**
     * The reference ids are independent nullable Strings; this class does not require any
     * particular combination of them to be set.
     */
    public String idSku;
    public String idOptionValueBinding;
    public String idSalesMode;
    public String idCourseChoice;
    /**
     * price and percentagePrice are both kept; nothing here picks one or computes one from the
     * other.
     */
    public BigDecimal price;
    public BigDecimal percentagePrice;
    public Boolean local;

    public DAOPriceImpl() {
    }

    /**
     * Takes nine price values in field declaration order, then clock, lastUpdate and live, for
     * twelve parameters. The six leading String ids can be swapped without a compile error, which
     * would misroute the price.
     */
    public DAOPriceImpl(String id, String idItem, String idSku, String idOptionValueBinding, String idSalesMode, String idCourseChoice, BigDecimal price, BigDecimal percentagePrice, Boolean local, Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
        this.id = id;
        this.idItem = idItem;
        this.idSku = idSku;
        this.idOptionValueBinding = idOptionValueBinding;
        this.idSalesMode = idSalesMode;
        this.idCourseChoice = idCourseChoice;
        this.price = price;
        this.percentagePrice = percentagePrice;
        this.local = local;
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
    public String getIdSku() {
        return idSku;
    }

    @Override
    public String getIdOptionValueBinding() {
        return idOptionValueBinding;
    }

    @Override
    public String getIdSalesMode() {
        return idSalesMode;
    }

    @Override
    public String getIdCourseChoice() {
        return idCourseChoice;
    }

    @Override
    public BigDecimal getPrice() {
        return price;
    }

    @Override
    public BigDecimal getPercentagePrice() {
        return percentagePrice;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }
}
