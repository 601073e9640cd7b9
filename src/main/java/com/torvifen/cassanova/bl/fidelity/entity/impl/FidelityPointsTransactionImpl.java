/*
 * Holds one points transaction as a mutable value. It links the transaction to an account, an
 * identifier, a device and a sales point, and records the bill id, the app user id, a date, a
 * transaction type and an amount. Every property is nullable and mapped to JSON through a getter
 * and setter pair with the same name and type. Setters return the instance, so callers can chain
 * them. The class has no Parcel support, so it travels only through JSON, for example nested
 * inside FidelityPointsTransactionEntityImpl.
 */
package com.torvifen.cassanova.bl.fidelity.entity.impl;

import com.torvifen.cassanova.bl.fidelity.entity.FidelityPointsTransaction;
import fidelity.FidelityPointsTransactionType;
import java.math.BigDecimal;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of FidelityPointsTransaction mapped to JSON through the getter and setter annotations.
 */
public class FidelityPointsTransactionImpl implements FidelityPointsTransaction {

    private Long mIdFidelityPointsAccount;

    private Long mIdFidelityIdentifier;

    /**
     * The bill id and the app user id are strings, while the other references here are Long ids.
     */
    private String mIdBill;

    private String mIdUserApp;

    private Long mIdDevice;

    private Long mIdFidelitySalesPoint;

    private Date mDate;

    private FidelityPointsTransactionType mFidelityPointsTransactionType;

    private BigDecimal mAmount;

    public FidelityPointsTransactionImpl() {

    }

    @JSONElement(name = "idFidelityPointsAccount", type = Long.class)
    public Long getIdFidelityPointsAccount() {
        return mIdFidelityPointsAccount;
    }

    @JSONElement(name = "idFidelityPointsAccount", type = Long.class)
    public FidelityPointsTransaction setIdFidelityPointsAccount(Long idFidelityPointsAccount) {
        mIdFidelityPointsAccount = idFidelityPointsAccount;
        return this;
    }

    @JSONElement(name = "idFidelityIdentifier", type = Long.class)
    public Long getIdFidelityIdentifier() {
        return mIdFidelityIdentifier;
    }

    @JSONElement(name = "idFidelityIdentifier", type = Long.class)
    public FidelityPointsTransaction setIdFidelityIdentifier(Long idFidelityIdentifier) {
        mIdFidelityIdentifier = idFidelityIdentifier;
        return this;
    }

    @JSONElement(name = "idBill", type = String.class)
    public String getIdBill() {
        return mIdBill;
    }

    @JSONElement(name = "idBill", type = String.class)
    public FidelityPointsTransaction setIdBill(String idBill) {
        mIdBill = idBill;
        return this;
    }

    @JSONElement(name = "idUserApp", type = String.class)
    public String getIdUserApp() {
        return mIdUserApp;
    }

    @JSONElement(name = "idUserApp", type = String.class)
    public FidelityPointsTransaction setIdUserApp(String idUserApp) {
        mIdUserApp = idUserApp;
        return this;
    }

    @JSONElement(name = "idDevice", type = Long.class)
    public Long getIdDevice() {
        return mIdDevice;
    }

    @JSONElement(name = "idDevice", type = Long.class)
    public FidelityPointsTransaction setIdDevice(Long idDevice) {
        mIdDevice = idDevice;
        return this;
    }

    @JSONElement(name = "idFidelitySalesPoint", type = Long.class)
    public Long getIdFidelitySalesPoint() {
        return mIdFidelitySalesPoint;
    }

    @JSONElement(name = "idFidelitySalesPoint", type = Long.class)
    public FidelityPointsTransaction setIdFidelitySalesPoint(Long idFidelitySalesPoint) {
        mIdFidelitySalesPoint = idFidelitySalesPoint;
        return this;
    }

    /**
     * The transaction date uses the TIMESTAMP date type on both accessors. A null date stays null.
     */
    @JSONElement(dateType = DateType.TIMESTAMP, name = "date", type = Date.class)
    public Date getDate() {
        return mDate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "date", type = Date.class)
    public FidelityPointsTransaction setDate(Date date) {
        mDate = date;
        return this;
    }

    /**
     * The transaction type is an enum imported from the fidelity package, and it is mapped by its
     * own class as the type.
     */
    @JSONElement(name = "fidelityPointsTransactionType", type = FidelityPointsTransactionType.class)
    public FidelityPointsTransactionType getFidelityPointsTransactionType() {
        return mFidelityPointsTransactionType;
    }

    @JSONElement(name = "fidelityPointsTransactionType", type = FidelityPointsTransactionType.class)
    public FidelityPointsTransaction setFidelityPointsTransactionType(FidelityPointsTransactionType fidelityPointsTransactionType) {
        mFidelityPointsTransactionType = fidelityPointsTransactionType;
        return this;
    }

    /**
     * The amount declares precision 5 on both accessors, the same setting used for amounts in the
     * other entities of this package.
     */
    @JSONElement(precision = 5, name = "amount", type = BigDecimal.class)
    public BigDecimal getAmount() {
        return mAmount;
    }

    @JSONElement(precision = 5, name = "amount", type = BigDecimal.class)
    public FidelityPointsTransaction setAmount(BigDecimal amount) {
        mAmount = amount;
        return this;
    }

}
