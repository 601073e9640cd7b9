package app.criteria;

import app.bill.filter.ClockRangeQuantityAltKeys;

/**
 * Filter of outgoing stock movements. The stores cast each field to the type they bind
 * (ids: String[], clocks: Long, pending delta: BigDecimal); a null field adds no condition.
 * OutgoingMovementWriter and OutgoingMovementQuery read it under their own names, and
 * OutgoingMovementService sets the id fields.
 */
public class OutgoingMovementCriteriaImpl implements ClockRangeQuantityAltKeys {
    public Object ids;
    public Object clockFrom;
    public Object clockTo;
    public Object quantityDeltaSyncPending;
    public Object minClock;
    public Object maxClock;
    public Object syncPendingDelta;
    public Object id;
    public Object idStockStatus;
    public Object idOrderOutgoingMovement;
    public Object idBill;
}
