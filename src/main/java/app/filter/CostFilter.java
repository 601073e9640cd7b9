package app.filter;

import app.params.SkuQueryParams;

/**
 * Filter of the cost DAOs. A null field sets no condition; an empty array matches no row. The four
 * clock bounds are, in order, clock &gt; clockAbove, clock &gt; clockAfter, clock &lt;= clockAtMost
 * and clock = clockEquals; skuIsNull and itemIsNull add "IS NULL" only when true.
 */
public final class CostFilter implements SkuQueryParams {
    public String[] ids;
    public String[] itemIds;
    public String[] skuIds;
    public String[] supplierIds;
    public Long clockAbove;
    public Long clockAfter;
    public Long clockAtMost;
    public Long clockEquals;
    public Boolean live;
    public Boolean local;
    public Boolean skuIsNull;
    public Boolean itemIsNull;

    public boolean isEmpty() {
        return ids == null && itemIds == null && skuIds == null && supplierIds == null &&
                clockAbove == null && clockAfter == null && clockAtMost == null &&
                clockEquals == null && live == null && local == null &&
                (skuIsNull == null || !skuIsNull) && (itemIsNull == null || !itemIsNull);
    }
}
