/*
 * Links one promo to one bill item through two String ids and carries a BigDecimal variation.
 */
package com.torvifen.cassanova.dal.bill.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the BillItemPromo table.
 */
public interface DAOBillItemPromo extends DAOSynchronizedEntity {
    String getId();

    String getIdPromo();

    String getIdBillItem();

    BigDecimal getVariation();
}
