package bindingfilter;

import db.keys.QueryKeys;

/**
 * Which customer-authenticator bindings CustomerAuthenticatorBindingStore changes. A null field
 * adds no condition.
 */
public final class SqlFilter implements QueryKeys {
    public String[] ids;
    public String[] idCustomers;
    public String[] idAuthenticators;
    public Long clockAfter;
    public Long clockSince;
    public Long clockUntil;
    public Long clockEquals;
    public Boolean live;

    /**
     * True when no field is set, so every row is affected.
     */
    public final boolean selectsAll() {
        return ids == null && idCustomers == null && idAuthenticators == null && clockAfter == null
                && clockSince == null && clockUntil == null && clockEquals == null && live == null;
    }
}
