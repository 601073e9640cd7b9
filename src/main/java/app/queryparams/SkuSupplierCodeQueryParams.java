package app.queryparams;

import app.params.LiveQueryParams;

/**
 * Filter of the SKU supplier code DAOs. A null field sets no condition; an empty array matches no
 * row. The four clock bounds are, in order, clock &gt; clockAfter, clock &gt; clockFrom,
 * clock &lt;= clockUntil and clock = clockEquals.
 */
public final class SkuSupplierCodeQueryParams implements LiveQueryParams {
    public String[] ids;
    public String[] skuIds;
    public String[] supplierIds;
    public String[] codes;
    public Long clockAfter;
    public Long clockFrom;
    public Long clockUntil;
    public Long clockEquals;
    public Boolean live;
    public Boolean local;

    public boolean isEmpty() {
        return ids == null && skuIds == null && supplierIds == null && codes == null &&
                clockAfter == null && clockFrom == null && clockUntil == null &&
                clockEquals == null && live == null && local == null;
    }
}
