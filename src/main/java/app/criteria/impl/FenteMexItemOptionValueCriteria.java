package app.criteria.impl;

import app.criteria.FenteMexItemColumns;

/**
 * Filter of the option values of FenteMex items. A null field leaves its column free; an empty
 * array matches nothing. FenteMexItemOptionValueQuery and OptionValueWriter read it under their
 * own names.
 */
public final class FenteMexItemOptionValueCriteria implements FenteMexItemColumns {
    public String[] id;
    public String[] idOptionValue;
    public String[] idOptionValueBinding;
    public String[] idFenteMexItem;
    public String[] ids;
    public String[] optionValueIds;
    public String[] optionValueBindingIds;
    public String[] fenteMexItemIds;
    public Boolean live;
    public Long limit;
    public Long offset;
    public Long from;
    public Long to;
    public Long changedSince;
    public Long clockAfter;
    public Long clockAtMost;
    public Long clockEquals;

    public final boolean isEmpty() {
        return id == null && idOptionValue == null && idOptionValueBinding == null && idFenteMexItem == null
                && ids == null && optionValueIds == null && optionValueBindingIds == null && fenteMexItemIds == null
                && live == null && limit == null && offset == null && from == null && to == null
                && changedSince == null && clockAfter == null && clockAtMost == null && clockEquals == null;
    }
}
