package app.criteria.impl;

import app.criteria.OrderStockColumns;

import java.util.Date;

/**
 * Filter of restaurant outgoing stock movements. A null field leaves its column free; an empty
 * array matches nothing. RistoOutgoingMovementDao and RistoOutgoingMovementRetriever read the
 * bounds under their own names.
 */
public final class RistoOutgoingMovementCriteria implements OrderStockColumns {
    public String[] ids;
    public String[] orderIds;
    public String[] stockStatusIds;
    public String[] idOrders;
    public String[] idStockStatuses;
    public Boolean live;
    public Long sinceClock;
    public Long clockGreaterThan;
    public Long clockUpTo;
    public Long clockEquals;
    public Long clock;
    public Long fromClock;
    public Long toClock;
    public Date datetimeFrom;
    public Date datetimeTo;
    public Date fromDatetime;
    public Date toDatetime;

    public final boolean isEmpty() {
        return ids == null && orderIds == null && stockStatusIds == null && idOrders == null
                && idStockStatuses == null && live == null && sinceClock == null && clockGreaterThan == null
                && clockUpTo == null && clockEquals == null && clock == null && fromClock == null
                && toClock == null && datetimeFrom == null && datetimeTo == null && fromDatetime == null
                && toDatetime == null;
    }
}
