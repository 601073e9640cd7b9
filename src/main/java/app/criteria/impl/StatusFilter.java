/*
 * Holds optional status criteria and reports through isEmpty whether any is in effect.
 */
package app.criteria.impl;

import app.criteria.SkuBindingColumns;

public final class StatusFilter implements SkuBindingColumns {
    public String[] ids;
    public String[] names;
    public String[] tags;
    public Boolean active;
    public Long since;
    public Long until;

    public final boolean isEmpty() {
        // active = false counts as unset, like null. Every other field counts once it is non-null.
        return ids == null && names == null && tags == null && (active == null || !active) && since == null && until == null;
    }
}
