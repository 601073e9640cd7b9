package com.torvifen.cassanova.bl.bill.entity.impl;

import java.math.BigDecimal;

/**
 * Which incoming stock movements a search touches, as IncomingMovementService copies it onto the
 * reader's criteria (SyncRepository asks for the rows whose pending delta is not zero). A null
 * value does not restrict.
 */
public class IncomingMovementFilterImpl {

    public String[] id;

    public String[] idStockStatus;

    public String[] idOrderIncomingMovement;

    public String[] idBill;

    public Boolean live;

    public BigDecimal quantityDeltaSyncPending;
}
