package app.filter;

import app.keys3.TableCoversKeys;

/**
 * Filter of the order summary DAOs. A null field sets no condition; an empty array matches no row.
 * The four clock bounds are, in order, clock &gt; clockAfter, clock &gt; clockSince,
 * clock &lt;= clockUntil and clock = clockEqual.
 */
public final class OrderSummaryCriteria implements TableCoversKeys {
    public String[] ids;
    public Integer[] covers;
    public String[] idTables;
    public String[] idOpenerUsers;
    public Long clockAfter;
    public Long clockSince;
    public Long clockUntil;
    public Long clockEqual;
    public Boolean live;

    public boolean isEmpty() {
        return ids == null && covers == null && idTables == null && idOpenerUsers == null &&
                clockAfter == null && clockSince == null && clockUntil == null &&
                clockEqual == null && live == null;
    }
}
