package com.torvifen.cassanova.bl.fidelity.entity.impl;

import java.util.List;

import org.daltelin.framework.serialization.JSONElement;

/**
 * What /fidelity/pointsTransaction takes: the points transactions of one bill for one customer.
 * The fields are set directly by the points step.
 */
public class PointsTransactionImpl {

    public Long idDevice;

    public String idCustomer;

    public boolean hasSalesPoint;

    public List transactions;

    /**
     * @param flags unused (the points step passes 0); the fields start empty
     */
    public PointsTransactionImpl(int flags) {
    }

    @JSONElement(name = "idDevice", type = Long.class)
    public Long getIdDevice() {
        return idDevice;
    }

    @JSONElement(name = "idCustomer", type = String.class)
    public String getIdCustomer() {
        return idCustomer;
    }

    @JSONElement(name = "hasSalesPoint", type = Boolean.class)
    public Boolean getHasSalesPoint() {
        return hasSalesPoint;
    }

    @JSONElement(name = "transactions")
    public List getTransactions() {
        return transactions;
    }
}
