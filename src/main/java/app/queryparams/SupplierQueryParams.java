package app.queryparams;

import app.params.CustomerQueryParams;

/**
 * Filter of the supplier DAOs. A null field sets no condition; an empty array matches no row.
 * textFilter matches name or VAT number with LIKE. The four clock bounds are, in order,
 * clock &gt; clockAfter, clock &gt; clockFrom, clock &lt;= clockUntil and clock = clockEquals.
 */
public final class SupplierQueryParams implements CustomerQueryParams {
    public String[] ids;
    public String[] externalIds;
    public String[] vatNumbers;
    public NameOrVatFilter textFilter;
    public Long clockAfter;
    public Long clockFrom;
    public Long clockUntil;
    public Long clockEquals;
    public Boolean live;
    public Boolean local;

    public boolean isEmpty() {
        return ids == null && externalIds == null && vatNumbers == null &&
                (textFilter == null || (textFilter.name == null && textFilter.vatNumber == null)) &&
                clockAfter == null && clockFrom == null && clockUntil == null &&
                clockEquals == null && live == null && local == null;
    }
}
