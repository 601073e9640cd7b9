/*
 * Nullable filter fields with a fluent ids setter. isEmpty treats archived and deleted as unset
 * unless they are true.
 */
package app.filter;

import app.keys3.TableStatusKeys;

public final class Filter implements TableStatusKeys {

    public Filter() {}

    /**
     * The variant argument is not stored, so this builds the same empty filter as the no-argument
     * constructor.
     */
    public Filter(int variant) {}

    public String[] names;
    public String[] tags;

    public String[] ids;

    /*
     * Filter options
     */
    public Long minDate;
    public Long maxDate;
    public Long minId;
    public Long maxId;
    public Boolean enabled;
    public Boolean archived;
    public Boolean deleted;

    public String[] owners;
    public Integer[] codes;
    public String[] groups;

    /**
     * Looks for empty filter.
     *
     * @return empty filter flag
     */
    public final boolean isEmpty() {
        // For example, archived=false and deleted=false with every other field null still gives
        // true, but enabled=false gives false.
        return ids == null && names == null && tags == null && (archived == null || !archived) &&
               owners == null && codes == null && groups == null && enabled == null &&
               minId == null && maxId == null && minDate == null && maxDate == null && (deleted == null || !deleted);
    }

    public Filter withIds(String[] ids){
        this.ids = ids;
        return this;
    }
}
