/*
 * Holds optional scope criteria and reports through isEmpty whether any is in effect.
 */
package app.criteria.impl;

import app.criteria.SkuUpdateColumns;

public final class ScopeFilter implements SkuUpdateColumns {

    public String[] ids;
    public String[] names;
    public Boolean active;
    public Long since;
    public Long until;
    public Long from;
    public Long to;

    public ScopeFilter() {
    }

    public final boolean isEmpty() {
        // Tests nullness only, so active = false or an empty array counts as set.
        return ids == null && names == null && active == null
                && since == null && until == null && from == null && to == null;
    }
}
