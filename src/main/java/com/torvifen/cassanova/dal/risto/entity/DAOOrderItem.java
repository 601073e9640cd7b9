/*
 * Read-only view of an order item row: its order link, quantities, price, menu and composition
 * links, and variation. Quantity is a BigDecimal, while paid quantity is an Integer, so comparing
 * them needs a conversion.
 */
package com.torvifen.cassanova.dal.risto.entity;

import app.model.VariationType;
import java.math.BigDecimal;
import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the order item table.
 */
public interface DAOOrderItem extends DAOSynchronizedEntity {
    String getId();

    String getIdOrder();

    Boolean getUpdated();

    BigDecimal getQuantity();

    Integer getCourse();

    BigDecimal getPrice();

    Integer getRowNumber();

    String getIdSku();

    String getNote();

    Integer getPaidQuantity();

    String getIdSalesMode();

    String getIdUser();

    Boolean getMenu();

    String getIdMenuOrderItem();

    String getIdMenuCourse();

    BigDecimal getMultiplier();

    Integer getMenuNumber();

    BigDecimal getWeight();

    Boolean getComposition();

    BigDecimal getComponentPrice();

    String getIdOrderTag();

    BigDecimal getVariation();

    BigDecimal getPercentageVariation();

    VariationType getVariationType();

    String getIdPresetVariation();
}
