/*
 * Holds item search criteria as public fields. Most have a getter and a chained setter that stores
 * the argument and returns this same ItemFilterImpl. The class implements no interface, so the
 * setters return the concrete class. salable, query and idOrCategoryOrLocal have no accessors and
 * are reached only as fields. Arrays and nested filters are kept by reference; nothing is
 * validated or copied.
 */
package com.torvifen.cassanova.bl.items.entity.impl;

import com.torvifen.cassanova.bl.items.entity.CategoryIdOrLocalFilter;
import com.torvifen.cassanova.bl.items.entity.ItemQueryFilter;
import java.util.Date;

/**
 * Which items AbstractItemQuery.queryItems returns; its fields are copied onto the DAO filter.
 */
public class ItemFilterImpl {

    /**
     * Kept by reference, so a caller that reuses and edits the array after setIds changes this
     * filter too.
     */
    public String[] ids;

    /** false asks findItems to recompute each item's salable flag from its department, tax and category. */
    public Boolean salable;

    /**
     * names, roles, groups and tags follow the same pattern as ids: a String array stored by
     * reference, with no check for null, empty or duplicate entries.
     */
    public String[] names;

    public String[] roles;

    public String[] groups;

    public String[] tags;

    /**
     * The Boolean criteria are boxed, so each has three states: null, true and false. No setter
     * turns null into false.
     */
    public Boolean active;

    public Boolean verified;

    public Boolean blocked;

    public Boolean deleted;

    public String email;

    /**
     * createdFrom with createdTo, and updatedFrom with updatedTo, form two ranges; the setters
     * accept any pair, including a from value above the to value.
     */
    public Long createdFrom;

    public Long createdTo;

    public Long updatedFrom;

    public Long updatedTo;

    public Boolean enabled;

    public Boolean locked;

    public Boolean visible;

    public Boolean banned;

    public Boolean admin;

    public Boolean guest;

    public Boolean owner;

    public Boolean muted;

    /**
     * starred and favorite are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    public Boolean starred;

    public Boolean favorite;

    public Boolean premium;

    public Boolean trial;

    public Boolean subscribed;

    public Boolean registered;

    public Boolean confirmed;

    /** The text search (description, label, receipt description, barcode, tag) AbstractItemQuery copies. */
    public ItemQueryFilter query;

    /** Items with these ids, or in these categories, or local ones. */
    public CategoryIdOrLocalFilter idOrCategoryOrLocal;

    /**
     * Leaves every criterion null.
     */
    public ItemFilterImpl() {
    }

    public String[] getIds() {
        return ids;
    }

    /**
     * Returns this, so criteria chain in one expression: new
     * ItemFilterImpl().setIds(a).setActive(true) yields one filter with both criteria set.
     */
    public ItemFilterImpl setIds(String[] ids) {
        this.ids = ids;
        return this;
    }

    public String[] getNames() {
        return names;
    }

    public ItemFilterImpl setNames(String[] names) {
        this.names = names;
        return this;
    }

    public String[] getRoles() {
        return roles;
    }

    public ItemFilterImpl setRoles(String[] roles) {
        this.roles = roles;
        return this;
    }

    public String[] getGroups() {
        return groups;
    }

    public ItemFilterImpl setGroups(String[] groups) {
        this.groups = groups;
        return this;
    }

    public String[] getTags() {
        return tags;
    }

    public ItemFilterImpl setTags(String[] tags) {
        this.tags = tags;
        return this;
    }

    public Boolean getActive() {
        return active;
    }

    /**
     * The getter returns the boxed value, so a caller writing if (filter.getActive()) throws
     * NullPointerException when the flag was never set.
     */
    public ItemFilterImpl setActive(Boolean active) {
        this.active = active;
        return this;
    }

    public Boolean getVerified() {
        return verified;
    }

    public ItemFilterImpl setVerified(Boolean verified) {
        this.verified = verified;
        return this;
    }

    public Boolean getBlocked() {
        return blocked;
    }

    public ItemFilterImpl setBlocked(Boolean blocked) {
        this.blocked = blocked;
        return this;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public ItemFilterImpl setDeleted(Boolean deleted) {
        this.deleted = deleted;
        return this;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Stored as given, with no trimming or change of case.
     */
    public ItemFilterImpl setEmail(String email) {
        this.email = email;
        return this;
    }

    public Long getCreatedFrom() {
        return createdFrom;
    }

    /**
     * Each range bound is a boxed Long, so null is accepted and stored like any other value.
     */
    public ItemFilterImpl setCreatedFrom(Long createdFrom) {
        this.createdFrom = createdFrom;
        return this;
    }

    public Long getCreatedTo() {
        return createdTo;
    }

    public ItemFilterImpl setCreatedTo(Long createdTo) {
        this.createdTo = createdTo;
        return this;
    }

    public Long getUpdatedFrom() {
        return updatedFrom;
    }

    public ItemFilterImpl setUpdatedFrom(Long updatedFrom) {
        this.updatedFrom = updatedFrom;
        return this;
    }

    public Long getUpdatedTo() {
        return updatedTo;
    }

    public ItemFilterImpl setUpdatedTo(Long updatedTo) {
        this.updatedTo = updatedTo;
        return this;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    /**
     * Every Boolean setter from here to setConfirmed has the same shape: assign the field, then
     * return this.
     */
    public ItemFilterImpl setEnabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public Boolean getLocked() {
        return locked;
    }

    public ItemFilterImpl setLocked(Boolean locked) {
        this.locked = locked;
        return this;
    }

    public Boolean getVisible() {
        return visible;
    }

    public ItemFilterImpl setVisible(Boolean visible) {
        this.visible = visible;
        return this;
    }

    public Boolean getBanned() {
        return banned;
    }

    public ItemFilterImpl setBanned(Boolean banned) {
        this.banned = banned;
        return this;
    }

    public Boolean getAdmin() {
        return admin;
    }

    public ItemFilterImpl setAdmin(Boolean admin) {
        this.admin = admin;
        return this;
    }

    public Boolean getGuest() {
        return guest;
    }

    public ItemFilterImpl setGuest(Boolean guest) {
        this.guest = guest;
        return this;
    }

    public Boolean getOwner() {
        return owner;
    }

    public ItemFilterImpl setOwner(Boolean owner) {
        this.owner = owner;
        return this;
    }

    public Boolean getMuted() {
        return muted;
    }

    public ItemFilterImpl setMuted(Boolean muted) {
        this.muted = muted;
        return this;
    }

    public Boolean getStarred() {
        return starred;
    }

    public ItemFilterImpl setStarred(Boolean starred) {
        this.starred = starred;
        return this;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    /**
     * As with the other flags, the stored value is the same Boolean the caller passed.
     */
    public ItemFilterImpl setFavorite(Boolean favorite) {
        this.favorite = favorite;
        return this;
    }

    public Boolean getPremium() {
        return premium;
    }

    public ItemFilterImpl setPremium(Boolean premium) {
        this.premium = premium;
        return this;
    }

    public Boolean getTrial() {
        return trial;
    }

    public ItemFilterImpl setTrial(Boolean trial) {
        this.trial = trial;
        return this;
    }

    public Boolean getSubscribed() {
        return subscribed;
    }

    public ItemFilterImpl setSubscribed(Boolean subscribed) {
        this.subscribed = subscribed;
        return this;
    }

    public Boolean getRegistered() {
        return registered;
    }

    public ItemFilterImpl setRegistered(Boolean registered) {
        this.registered = registered;
        return this;
    }

    public Boolean getConfirmed() {
        return confirmed;
    }

    /**
     * Last chained setter. salable has no setter and must be assigned directly as a field.
     */
    public ItemFilterImpl setConfirmed(Boolean confirmed) {
        this.confirmed = confirmed;
        return this;
    }
}
