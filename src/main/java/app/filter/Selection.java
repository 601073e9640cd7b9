/*
 * Nullable selection fields with a fluent values setter. The int constructor keeps no state.
 */
package app.filter;

import app.keys3.CoverOrderKeys;

public final class Selection implements CoverOrderKeys {

    public Selection() {}

    public Selection(int variant) {}

    public String[] values;

    public Selection withValues(String[] values) {
        this.values = values;
        return this;
    }

    public String[] tags;

    public String[] names;
    public String[] codes;

    public Long minId;
    public Long maxId;

    public Long minDate;
    public Long maxDate;

    public Boolean enabled;
    public String[] ids;

    public Boolean archived;
    public String[] owners;
    public String[] groups;

    /**
     * Checks all thirteen fields. It is true only when each one is null, except archived, which
     * may also be false. For example, enabled=false alone makes it non-empty.
     */
    public boolean isEmpty() {
        return values == null && tags == null && names == null && codes == null &&
                minId == null && maxId == null && minDate == null && maxDate == null &&
                enabled == null && ids == null && (archived == null || !archived) &&
                owners == null && groups == null;
    }
}
