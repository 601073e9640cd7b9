package com.torvifen.cassanova.app.dal.settings.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;

/**
 * A row of the table that AdditionalCurrencyImpl reads and writes.
 */
public interface DAOAdditionalCurrency extends DAOSynchronizedEntity {

    String getId();

    BigDecimal getRate();

    String getCode();

    String getName();

    Integer getNumberOfDecimals();

    Boolean getLocal();
}
