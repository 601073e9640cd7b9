package app.filter;

import app.keys3.ParentTableKeys;

/**
 * Filter of the table status DAOs. A null field sets no condition; an empty array matches no row.
 * The four clock bounds are, in order, clock &gt; clockGreaterThan, clock &gt; clockAfter,
 * clock &lt;= clockUpTo and clock = clockEquals.
 */
public final class TableStatusCriteria implements ParentTableKeys {
    public String[] ids;
    public String[] idTables;
    public String[] idOpenerUsers;
    public Integer[] seatsAvailable;
    public Long clockGreaterThan;
    public Long clockAfter;
    public Long clockUpTo;
    public Long clockEquals;
    public Boolean live;
    public String[] idParentTables;

    public boolean isEmpty() {
        return ids == null && idTables == null && idOpenerUsers == null && seatsAvailable == null &&
                clockGreaterThan == null && clockAfter == null && clockUpTo == null &&
                clockEquals == null && live == null && idParentTables == null;
    }
}
