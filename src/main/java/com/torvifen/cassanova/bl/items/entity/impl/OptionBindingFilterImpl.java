/*
 * Holds the criteria for an option-binding search as public fields, each with a getter and a
 * setter. Each setter assigns one field and returns this same filter, so a caller can build a
 * whole filter in one chained expression. No method reads, validates, defaults or combines fields,
 * and every field is a reference type, so each one starts null until it is set.
 */
package com.torvifen.cassanova.bl.items.entity.impl;

import com.torvifen.cassanova.bl.items.entity.IdCategoryIdItemOrFilter;

/**
 * Which option bindings a search returns: by id, item ids, tags, or bound to an item or a category
 * (OptionBindingMapper). A null value does not restrict.
 */
public class OptionBindingFilterImpl {

    /**
     * Arrays are kept by reference: neither the setter nor the getter copies them, so if the
     * caller changes an array after setting it, the filter changes too.
     */
    public String[] roles;

    /**
     * The Boolean is boxed so that an unset criterion stays distinct from FALSE; unboxing it into
     * a primitive boolean while it is null throws NullPointerException.
     */
    public Boolean enabled;

    public Boolean hidden;

    public Boolean archived;

    /**
     * A boxed Long, so it can stay null; no unit or range is checked here.
     */
    public Long since;

    public String keyword;

    public Boolean pinned;

    public Boolean starred;


    public String[] ids;

    public String[] idItems;

    public String[] tags;

    /**
     * A combined item-or-category criterion held as one object, apart from the plain idItems
     * array; both can be set at once, and nothing here reconciles them.
     */
    public IdCategoryIdItemOrFilter idCategoryIdItemOr;

    public String[] getIds() {
        return ids;
    }

    /**
     * Returns this filter itself, not a copy, so every setter in a chain changes the one instance.
     */
    public OptionBindingFilterImpl setIds(String[] ids) {
        this.ids = ids;
        return this;
    }

    public String[] getIdItems() {
        return idItems;
    }

    public OptionBindingFilterImpl setIdItems(String[] idItems) {
        this.idItems = idItems;
        return this;
    }

    public String[] getTags() {
        return tags;
    }

    public OptionBindingFilterImpl setTags(String[] tags) {
        this.tags = tags;
        return this;
    }

    public IdCategoryIdItemOrFilter getIdCategoryIdItemOr() {
        return idCategoryIdItemOr;
    }

    public OptionBindingFilterImpl setIdCategoryIdItemOr(IdCategoryIdItemOrFilter idCategoryIdItemOr) {
        this.idCategoryIdItemOr = idCategoryIdItemOr;
        return this;
    }

    public String[] getRoles() {
        return roles;
    }

    public OptionBindingFilterImpl setRoles(String[] roles) {
        this.roles = roles;
        return this;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public OptionBindingFilterImpl setEnabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public OptionBindingFilterImpl setHidden(Boolean hidden) {
        this.hidden = hidden;
        return this;
    }

    public Boolean getArchived() {
        return archived;
    }

    public OptionBindingFilterImpl setArchived(Boolean archived) {
        this.archived = archived;
        return this;
    }

    public Long getSince() {
        return since;
    }

    public OptionBindingFilterImpl setSince(Long since) {
        this.since = since;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }

    public OptionBindingFilterImpl setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public Boolean getPinned() {
        return pinned;
    }

    public OptionBindingFilterImpl setPinned(Boolean pinned) {
        this.pinned = pinned;
        return this;
    }

    public Boolean getStarred() {
        return starred;
    }

    public OptionBindingFilterImpl setStarred(Boolean starred) {
        this.starred = starred;
        return this;
    }
}
