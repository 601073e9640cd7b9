/*
 * Holds the conditions as public fields that the writer reads directly; isEmpty tells whether any
 * is set.
 */
package filter;

import db.keys.FullQueryKeys;

/**
 * Which sales-point circuit bindings SalesPointCircuitBindingWriter changes. A null field adds no
 * condition.
 */
public final class FullSqlFilter implements FullQueryKeys {
    public String[] ids;
    public String[] salespointIds;
    public String[] circuitIds;
    public String[] walletIds;
    public String[] authenticatorIds;
    public Long clockAfter;
    public Long clockAfterSecond;
    public Long clockUntil;
    public Long clockEquals;
    public Boolean live;

    public final boolean isEmpty() {
        // True only when all ten fields are null; an empty array or a false live flag still counts
        // as set.
        return ids == null && salespointIds == null && circuitIds == null && walletIds == null
                && authenticatorIds == null && clockAfter == null && clockAfterSecond == null
                && clockUntil == null && clockEquals == null && live == null;
    }
}
