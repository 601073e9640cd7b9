/*
 * Holds optional share criteria, each null when unused, and reports through isEmpty whether any
 * criterion is in effect.
 */
package app.criteria.impl;

import app.criteria.ItemCodeColumns;
import app.listing.criteria.CachedValues;

public final class ShareFilter implements ItemCodeColumns {
    public String[] ids;
    public String[] names;
    public String keyword;
    public CachedValues owner;
    public Boolean shared;
    public Long since;
    public Long until;
    public Long from;
    public Long to;
    public Boolean hidden;
    public String[] tags;
    public Boolean pinned;
    public Boolean archived;
    public Boolean starred;
    public String[] roles;
    public Boolean enabled;
    public Boolean visible;
    public Boolean itemLive;
    public Boolean notMenu;
    public Boolean notComposition;

    public final boolean isEmpty() {
        // All twenty fields are tested only for null. Any Boolean set to false, an empty array, or
        // any non-null owner makes the result false.
        return ids == null && names == null && keyword == null && owner == null && shared == null && since == null && until == null && from == null && to == null && hidden == null && tags == null && pinned == null && archived == null && starred == null && roles == null && enabled == null && visible == null && itemLive == null && notMenu == null && notComposition == null;
    }
}
