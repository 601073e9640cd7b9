/*
 * Holds the criteria for an option value binding search in public fields, each with a getter and a
 * fluent setter that returns the same instance, so several criteria can be set in one chained
 * expression. The fields are public, so they can also be assigned directly; getter, setter and
 * direct access all touch the same field and always agree. Nothing is validated or copied: arrays
 * are kept by reference, so a caller who changes an array after passing it also changes the
 * filter.
 */
package com.torvifen.cassanova.bl.items.entity.impl;

import com.torvifen.cassanova.bl.items.entity.IdCategoryIdItemOrFilter;

/**
 * Which option value bindings a search returns: by id, or bound to an item or a category
 * (OptionValueBindingMapper). A null value does not restrict.
 */
public class OptionValueBindingFilterImpl {

    public String[] names;

    public String[] tags;

    public String[] roles;

    public Boolean enabled;

    /**
     * Boxed Long and Boolean fields can stay null, unlike primitives, which is what lets an unset
     * criterion be told apart from false or 0.
     */
    public Long since;

    public Long until;

    public Long from;

    public Long to;

    public Boolean hidden;

    public Boolean archived;

    public Boolean pinned;


    public String[] ids;

    /**
     * Restriction by item or category is carried as a single IdCategoryIdItemOrFilter object
     * rather than as separate id fields on this class.
     */
    public IdCategoryIdItemOrFilter range;

    public String[] getIds() {
        return ids;
    }

    /**
     * Returns this rather than void so calls chain; for example, new
     * OptionValueBindingFilterImpl().setIds(a).setRange(r) yields one filter with both criteria
     * set.
     */
    public OptionValueBindingFilterImpl setIds(String[] ids) {
        this.ids = ids;
        return this;
    }

    public IdCategoryIdItemOrFilter getRange() {
        return range;
    }

    /**
     * Stores the given object by reference without checking it against ids, so both criteria can
     * be set at once.
     */
    public OptionValueBindingFilterImpl setRange(IdCategoryIdItemOrFilter range) {
        this.range = range;
        return this;
    }

    public String[] getNames() {
        return names;
    }

    public OptionValueBindingFilterImpl setNames(String[] names) {
        this.names = names;
        return this;
    }

    public String[] getTags() {
        return tags;
    }

    public OptionValueBindingFilterImpl setTags(String[] tags) {
        this.tags = tags;
        return this;
    }

    public String[] getRoles() {
        return roles;
    }

    public OptionValueBindingFilterImpl setRoles(String[] roles) {
        this.roles = roles;
        return this;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public OptionValueBindingFilterImpl setEnabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public Long getSince() {
        return since;
    }

    public OptionValueBindingFilterImpl setSince(Long since) {
        this.since = since;
        return this;
    }

    public Long getUntil() {
        return until;
    }

    public OptionValueBindingFilterImpl setUntil(Long until) {
        this.until = until;
        return this;
    }

    public Long getFrom() {
        return from;
    }

    public OptionValueBindingFilterImpl setFrom(Long from) {
        this.from = from;
        return this;
    }

    public Long getTo() {
        return to;
    }

    public OptionValueBindingFilterImpl setTo(Long to) {
        this.to = to;
        return this;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public OptionValueBindingFilterImpl setHidden(Boolean hidden) {
        this.hidden = hidden;
        return this;
    }

    public Boolean getArchived() {
        return archived;
    }

    public OptionValueBindingFilterImpl setArchived(Boolean archived) {
        this.archived = archived;
        return this;
    }

    public Boolean getPinned() {
        return pinned;
    }

    public OptionValueBindingFilterImpl setPinned(Boolean pinned) {
        this.pinned = pinned;
        return this;
    }
}
