/*
 * Holds optional group criteria, each null when unused, and reports through isEmpty whether any
 * criterion is in effect.
 */
package app.criteria.impl;

import app.criteria.OptionBindingColumns;
import network.callback.CallbackHandler;

public final class GroupFilter implements OptionBindingColumns {
    public String[] ids;
    public String[] names;
    public String[] tags;
    public CallbackHandler range;
    public String[] roles;
    public Boolean enabled;
    public Boolean hidden;
    public Boolean archived;
    public Long since;
    public String keyword;
    public Boolean pinned;
    public Boolean starred;

    public final boolean isEmpty() {
        // hidden, pinned and starred count as unset when false. archived = false or enabled =
        // false still makes the result false, as does an empty ids array.
        return ids == null && names == null && tags == null && range == null && roles == null && enabled == null && (hidden == null || !hidden) && archived == null && since == null && keyword == null && (pinned == null || !pinned) && (starred == null || !starred);
    }
}
