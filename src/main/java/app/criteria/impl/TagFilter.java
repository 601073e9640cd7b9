/*
 * Holds optional tag criteria and reports through isEmpty whether any is in effect.
 */
package app.criteria.impl;

import app.criteria.OptionColumns;

public final class TagFilter implements OptionColumns {

    public String[] ids;
    public String[] names;
    public Boolean enabled;
    public Boolean hidden;
    public Boolean pinned;
    public Long since;
    public String[] tags;

    public final boolean isEmpty() {
        // hidden = false counts as unset. enabled and pinned count as set even when false.
        return ids == null && names == null && enabled == null && (hidden == null || !hidden) && pinned == null && since == null && tags == null;
    }
}
