package app.listing.criteria;

import app.bill.filter.ClockRangeQuantityKeys;

/**
 * Filter of the incoming movement reader and writer: ids (String[]), clock bounds (Long) and the
 * pending quantity delta (BigDecimal). A null field adds no condition.
 */
public final class IncomingMovementCriteriaImpl implements ClockRangeQuantityKeys {

    public Object ids;
    public Object clockFrom;
    public Object clockTo;
    public Object quantityDeltaSyncPending;
    /** Copied by IncomingMovementService; the reader and writer have no condition on them. */
    public Object idStockStatus;
    public Object idOrderIncomingMovement;
    public Object idBill;
}
