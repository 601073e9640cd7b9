/*
 * Holds option search criteria as public fields with setters that each assign one field and return
 * this same filter, so calls can be chained; no method validates, copies or combines values.
 */
package com.torvifen.cassanova.bl.items.entity.impl;


/**
 * Which options a search returns, as CategoryQueryBase.findOptions copies it onto the DAO criteria. A null
 * value does not restrict.
 */
public class OptionFilterImpl {

    /**
     * The ids and tags arrays are stored by reference, so later changes the caller makes to them
     * show through.
     */
    public String[] ids;

    /**
     * Boxed so a criterion can stay unset; unboxing a null one into a primitive throws
     * NullPointerException.
     */
    public Boolean visible;

    public Boolean active;

    public Boolean locked;

    public Long since;

    public String[] tags;

    public String[] getIds() {
        return ids;
    }

    public OptionFilterImpl setIds(String[] ids) {
        this.ids = ids;
        return this;
    }

    public Boolean getVisible() {
        return visible;
    }

    public OptionFilterImpl setVisible(Boolean visible) {
        this.visible = visible;
        return this;
    }

    public Boolean getActive() {
        return active;
    }

    public OptionFilterImpl setActive(Boolean active) {
        this.active = active;
        return this;
    }

    public Boolean getLocked() {
        return locked;
    }

    public OptionFilterImpl setLocked(Boolean locked) {
        this.locked = locked;
        return this;
    }

    public Long getSince() {
        return since;
    }

    public OptionFilterImpl setSince(Long since) {
        this.since = since;
        return this;
    }

    public String[] getTags() {
        return tags;
    }

    public OptionFilterImpl setTags(String[] tags) {
        this.tags = tags;
        return this;
    }
}
