/*
 * Links a bill to a promo by String ids. Here fidelitySystem is a plain String, and getOrder
 * returns an Integer that can be null.
 */
package com.torvifen.cassanova.dal.bill.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the BillPromo table.
 */
public interface DAOBillPromo extends DAOSynchronizedEntity {
    String getId();

    String getIdBill();

    String getIdPromo();

    String getIdCommunication();

    String getFidelitySystem();

    String getIdCustomerDevice();

    String getIdFidelityAccount();

    Integer getOrder();
}
