/*
 * Holds a set of optional account criteria, each left null when unused, and reports through
 * isEmpty whether any of them is in effect.
 */
package app.criteria.impl;

import app.criteria.CategoryItemBindingColumns;
import network.callback.CallbackHandler;

public final class AccountFilter implements CategoryItemBindingColumns {
    public String[] ids;
    public CallbackHandler range;
    public String[] names;
    public String[] tags;
    public String[] roles;
    public Boolean enabled;
    public Long since;
    public Long until;
    public Long from;
    public Long to;
    public Boolean hidden;
    public Boolean archived;
    public Boolean pinned;

    public final boolean isEmpty() {
        // archived and pinned count as unset when false as well as when null. Every other field,
        // hidden included, counts as set once it is non-null, so hidden = false alone gives false.
        return ids == null && range == null && names == null && tags == null && roles == null && enabled == null && since == null && until == null && from == null && to == null && hidden == null && (archived == null || !archived) && (pinned == null || !pinned);
    }
}
