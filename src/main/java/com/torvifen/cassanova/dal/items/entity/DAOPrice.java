package com.torvifen.cassanova.dal.items.entity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the catalog table that DAOPrice stores, as the DAOs read and write it.
 */
public interface DAOPrice {
    String getId();

    String getIdItem();

    String getIdSku();

    String getIdOptionValueBinding();

    String getIdSalesMode();

    String getIdCourseChoice();

    BigDecimal getPrice();

    BigDecimal getPercentagePrice();

    Boolean getLocal();

    Long getClock();

    Date getLastUpdate();

    Boolean getLive();
}
