package com.torvifen.cassanova.bl.bill.entity.impl;

import java.math.BigDecimal;

/**
 * Which outgoing stock movements a search or an update touches, as OutgoingMovementService and
 * OutgoingMovementWriter copy it onto the DAO criteria. A null value does not restrict.
 */
public class OutgoingMovementFilterImpl {

    public String[] id;

    public String[] idStockStatus;

    public String[] idOrderOutgoingMovement;

    public String[] idBill;

    /** Movements whose pending quantity differs from this value. */
    public BigDecimal quantityDeltaSyncPending;

    public String[] getId() {
        return id;
    }

    public OutgoingMovementFilterImpl setId(String[] id) {
        this.id = id;
        return this;
    }

    public String[] getIdStockStatus() {
        return idStockStatus;
    }

    public OutgoingMovementFilterImpl setIdStockStatus(String[] idStockStatus) {
        this.idStockStatus = idStockStatus;
        return this;
    }

    public String[] getIdOrderOutgoingMovement() {
        return idOrderOutgoingMovement;
    }

    public OutgoingMovementFilterImpl setIdOrderOutgoingMovement(String[] idOrderOutgoingMovement) {
        this.idOrderOutgoingMovement = idOrderOutgoingMovement;
        return this;
    }

    public String[] getIdBill() {
        return idBill;
    }

    public OutgoingMovementFilterImpl setIdBill(String[] idBill) {
        this.idBill = idBill;
        return this;
    }
}
