/*
 * Nullable id, name and tag lists with date and count ranges and a deleted flag. withNames returns
 * this for chaining.
 */
package app.filter;

import app.keys3.OptionValueKeys;

public final class Projection implements OptionValueKeys {

    public String[] ids;
    public String[] names;
    public String[] tags;
    public Long minDate;
    public Long maxDate;
    public Long minCount;
    public Long maxCount;
    public Boolean deleted;

    public Projection() {}

    /**
     * The variant argument is not kept.
     */
    public Projection(int variant) {}

    public Projection withNames(String[] names) {
        this.names = names;
        return this;
    }

    /**
     * True only when all eight fields are null; deleted=false already counts as set.
     */
    public boolean isEmpty() {
        return ids == null && names == null && tags == null && minDate == null &&
               maxDate == null && minCount == null && maxCount == null && deleted == null;
    }
}
