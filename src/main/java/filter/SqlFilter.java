/*
 * Bundles the binding conditions in public fields that the DAO reads directly; isEmpty reports
 * whether none is set.
 */
package filter;

import db.keys.QueryKeys;

/**
 * What CustomerAuthenticatorBindingDao selects bindings by. A null field adds no condition.
 */
public final class SqlFilter implements QueryKeys {
    public String[] ids;
    public String[] customerIds;
    public String[] authenticatorIds;
    public Long clockAfter;
    public Long clockAfterSecond;
    public Long clockUntil;
    public Long clockEquals;
    public Boolean live;

    public final boolean isEmpty() {
        // True only when all eight fields are null, so new String[0] makes the filter non-empty.
        return ids == null && customerIds == null && authenticatorIds == null && clockAfter == null
                && clockAfterSecond == null && clockUntil == null && clockEquals == null && live == null;
    }
}
