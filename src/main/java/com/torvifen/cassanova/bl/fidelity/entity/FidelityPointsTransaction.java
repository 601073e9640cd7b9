/*
 * Declares the contract for one points movement tied to a bill, linking the points account, the
 * identifier used, the device, the sales point and the app user, with a date, a transaction type
 * and an amount; each setter returns the transaction so it can be built in one chained expression.
 */
package com.torvifen.cassanova.bl.fidelity.entity;

import fidelity.FidelityPointsTransactionType;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Points earned on a customer's points account with one bill.
 */
public interface FidelityPointsTransaction {

    Long getIdFidelityPointsAccount();

    FidelityPointsTransaction setIdFidelityPointsAccount(Long idFidelityPointsAccount);

    Long getIdFidelityIdentifier();

    FidelityPointsTransaction setIdFidelityIdentifier(Long idFidelityIdentifier);

    String getIdBill();

    FidelityPointsTransaction setIdBill(String idBill);

    String getIdUserApp();

    FidelityPointsTransaction setIdUserApp(String idUserApp);

    Long getIdDevice();

    FidelityPointsTransaction setIdDevice(Long idDevice);

    Long getIdFidelitySalesPoint();

    FidelityPointsTransaction setIdFidelitySalesPoint(Long idFidelitySalesPoint);

    Date getDate();

    FidelityPointsTransaction setDate(Date date);

    /**
     * The type comes from the fidelity package outside this entity package and is set like any
     * other field; nothing here derives it from the sign of the amount.
     */
    FidelityPointsTransactionType getFidelityPointsTransactionType();

    FidelityPointsTransaction setFidelityPointsTransactionType(FidelityPointsTransactionType fidelityPointsTransactionType);

    /**
     * BigDecimal keeps the exact decimal digits of the points; compare amounts with compareTo,
     * since equals also compares scale.
     */
    BigDecimal getAmount();

    FidelityPointsTransaction setAmount(BigDecimal amount);

}
