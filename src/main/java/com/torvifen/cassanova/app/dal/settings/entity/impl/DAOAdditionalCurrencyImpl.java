/*
 * Holds one additional currency row: its rate, code, name, decimal count and local flag, alongside
 * the sync values the superclass constructor receives.
 */
package com.torvifen.cassanova.app.dal.settings.entity.impl;

import com.torvifen.cassanova.app.dal.settings.entity.DAOAdditionalCurrency;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOAdditionalCurrencyImpl extends DAOSynchronizedEntityImpl implements DAOAdditionalCurrency {

    public String id;
    /**
     * BigDecimal keeps the rate's exact decimal digits; it may be null, so callers must check
     * before any arithmetic.
     */
    public BigDecimal rate;
    public String code;
    public String name;
    /**
     * Boxed Integer: unboxing a null into int throws NullPointerException, so check it before use.
     */
    public Integer numberOfDecimals;
    public Boolean local;

    public DAOAdditionalCurrencyImpl() {
    }

    public DAOAdditionalCurrencyImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public BigDecimal getRate() {
        return rate;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Integer getNumberOfDecimals() {
        return numberOfDecimals;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }
}
