package com.torvifen.cassanova.app.dal.supplier.entity;

import java.math.BigDecimal;
import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the cost table: what a supplier charges for an item or SKU.
 */
public interface DAOCost extends DAOSynchronizedEntity {
    String getId();

    String getIdItem();

    String getIdSku();

    String getIdSupplier();

    BigDecimal getCost();

    BigDecimal getVariation1();

    BigDecimal getVariation2();

    BigDecimal getVariation3();

    BigDecimal getVariation4();

    Boolean getLocal();

    String getIdDepartment();
}
