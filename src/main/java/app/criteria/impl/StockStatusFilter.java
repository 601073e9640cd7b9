package app.criteria.impl;

import app.criteria.StockConfigColumns;

import java.util.Date;

/**
 * Filter of stock status rows. A null field leaves its column free; an empty id array matches
 * nothing. The two stock status stores read different clock bounds of it.
 */
public final class StockStatusFilter implements StockConfigColumns {
    public String[] ids;
    public String[] stockConfigIds;
    /** Copied by StockStatusQuery from the search filter; the reader has no condition on them. */
    public String[] idItem;
    public String[] idSalesPoint;
    public Boolean live;
    public Long clock;
    public Long clockSince;
    public Long clockAfter;
    public Long clockUntil;
    public Long clockGT;
    public Long clockLTE;
    public Date lastUpdate;
    public Date lastUpdateGT;

    public final boolean isEmpty() {
        return ids == null && stockConfigIds == null && live == null && clock == null && clockSince == null
                && clockAfter == null && clockUntil == null && clockGT == null && clockLTE == null
                && lastUpdate == null && lastUpdateGT == null;
    }
}
