package com.torvifen.cassanova.dal.items.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;

/**
 * A row of the table that PriceImpl reads and writes.
 */
public interface DAOPrice extends DAOSynchronizedEntity {

    String getId();

    String getIdItem();

    String getIdSku();

    String getIdOptionValueBinding();

    String getIdSalesMode();

    String getIdCourseChoice();

    BigDecimal getPrice();

    BigDecimal getPercentagePrice();

    Boolean getLocal();
}
