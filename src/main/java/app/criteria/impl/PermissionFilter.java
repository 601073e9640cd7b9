/*
 * Holds optional permission criteria, each null when unused, and reports through isEmpty whether
 * any criterion is in effect.
 */
package app.criteria.impl;

import app.criteria.ItemFlagColumns;

public final class PermissionFilter implements ItemFlagColumns {

    public String[] ids;
    public String owner;
    public Boolean active;
    public Boolean live;
    public Boolean locked;
    public Long clockFrom;
    public Long clockTo;
    public Long clockAt;
    public Long clockSince;
    public String[] roleIds;
    public Boolean hidden;
    public Boolean archived;
    public Boolean pinned;
    public ValueFilter ownerFilter;
    public Boolean checked;
    public Boolean starred;
    public Boolean expired;

    public PermissionFilter() {
    }

    /**
     * All seventeen fields are tested only for null, so a Boolean set to false counts as set.
     * ownerFilter counts as set whenever it is non-null, even if the ValueFilter inside holds no
     * values.
     */
    public final boolean isEmpty() {
        return ids == null && owner == null && active == null && live == null
                && locked == null && clockFrom == null && clockTo == null
                && clockAt == null && clockSince == null && roleIds == null
                && hidden == null && archived == null && pinned == null
                && ownerFilter == null && checked == null && starred == null
                && expired == null;
    }
}
