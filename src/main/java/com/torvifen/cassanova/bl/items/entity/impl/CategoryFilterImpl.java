package com.torvifen.cassanova.bl.items.entity.impl;

import com.torvifen.cassanova.bl.items.entity.CategoryIdOrLocalFilter;

/**
 * Which categories CategoryQueryBase.findCategories returns; its fields are copied onto the DAO filter.
 */
public class CategoryFilterImpl {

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

    public CategoryIdOrLocalFilter ownerFilter;

    public Boolean checked;

    public Boolean starred;

    public Boolean expired;

    public CategoryFilterImpl() {
    }

    /** The callers' enabled: only categories whose live column is true (CategoryDao's active filter). */
    public Boolean getEnabled() {
        return active;
    }

    public void setEnabled(Boolean enabled) {
        this.active = enabled;
    }

    /**
     * The callers' visible: only categories enabled for sale (CategoryDao filters enableForSale on
     * archived). The category form's save leaves the flag unset, so the column's default (1) marks a
     * new local category for sale, and the sync stores the backend's value. inItemList and
     * visibleInItemList are item-list flags: the sync sets inItemList only for categories of the sales
     * point's item lists, and visibleInItemList only in DatabaseConsistencyManager, which this app type
     * (CASSANOVA) skips.
     */
    public Boolean getVisible() {
        return archived;
    }

    public void setVisible(Boolean visible) {
        this.archived = visible;
    }

    public String[] getIds() {
        return ids;
    }

    public CategoryFilterImpl setIds(String[] ids) {
        this.ids = ids;
        return this;
    }

    public String getOwner() {
        return owner;
    }

    public CategoryFilterImpl setOwner(String owner) {
        this.owner = owner;
        return this;
    }

    public Boolean getActive() {
        return active;
    }

    public CategoryFilterImpl setActive(Boolean active) {
        this.active = active;
        return this;
    }

    public Boolean getLive() {
        return live;
    }

    public CategoryFilterImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }

    public Boolean getLocked() {
        return locked;
    }

    public CategoryFilterImpl setLocked(Boolean locked) {
        this.locked = locked;
        return this;
    }

    public Long getClockFrom() {
        return clockFrom;
    }

    public CategoryFilterImpl setClockFrom(Long clockFrom) {
        this.clockFrom = clockFrom;
        return this;
    }

    public Long getClockTo() {
        return clockTo;
    }

    public CategoryFilterImpl setClockTo(Long clockTo) {
        this.clockTo = clockTo;
        return this;
    }

    public Long getClockAt() {
        return clockAt;
    }

    public CategoryFilterImpl setClockAt(Long clockAt) {
        this.clockAt = clockAt;
        return this;
    }

    public Long getClockSince() {
        return clockSince;
    }

    public CategoryFilterImpl setClockSince(Long clockSince) {
        this.clockSince = clockSince;
        return this;
    }

    public String[] getRoleIds() {
        return roleIds;
    }

    public CategoryFilterImpl setRoleIds(String[] roleIds) {
        this.roleIds = roleIds;
        return this;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public CategoryFilterImpl setHidden(Boolean hidden) {
        this.hidden = hidden;
        return this;
    }

    public Boolean getArchived() {
        return archived;
    }

    public CategoryFilterImpl setArchived(Boolean archived) {
        this.archived = archived;
        return this;
    }

    public Boolean getPinned() {
        return pinned;
    }

    public CategoryFilterImpl setPinned(Boolean pinned) {
        this.pinned = pinned;
        return this;
    }

    public CategoryIdOrLocalFilter getOwnerFilter() {
        return ownerFilter;
    }

    public CategoryFilterImpl setOwnerFilter(CategoryIdOrLocalFilter ownerFilter) {
        this.ownerFilter = ownerFilter;
        return this;
    }

    public Boolean getChecked() {
        return checked;
    }

    public CategoryFilterImpl setChecked(Boolean checked) {
        this.checked = checked;
        return this;
    }

    public Boolean getStarred() {
        return starred;
    }

    public CategoryFilterImpl setStarred(Boolean starred) {
        this.starred = starred;
        return this;
    }

    public Boolean getExpired() {
        return expired;
    }

    public CategoryFilterImpl setExpired(Boolean expired) {
        this.expired = expired;
        return this;
    }
}
