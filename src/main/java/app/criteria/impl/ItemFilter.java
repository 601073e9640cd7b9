/*
 * Holds optional item criteria, each null when unused, and reports through isEmpty whether any
 * criterion is in effect.
 */
package app.criteria.impl;

import app.criteria.CourseChoiceColumns;

public final class ItemFilter implements CourseChoiceColumns {

    public String[] ids;
    public String[] names;
    public String[] tags;
    public String[] roles;

    public String[] groups;
    public String[] keywords;
    public Boolean enabled;
    public Boolean hidden;
    public Long since;
    public Long until;
    public Long from;
    public Long to;
    public Boolean pinned;
    public Boolean starred;
    public Boolean archived;
    public Boolean deleted;

    public ItemFilter() {
    }

    /**
     * enabled, starred, archived and deleted count as unset when false. hidden and pinned count as
     * set once non-null, so pinned = false alone gives false.
     */
    public final boolean isEmpty() {
        return ids == null && names == null && tags == null && roles == null && groups == null && keywords == null && (enabled == null || !enabled) && hidden == null && since == null && until == null && from == null && to == null && pinned == null && (starred == null || !starred) && (archived == null || !archived) && (deleted == null || !deleted);
    }
}
