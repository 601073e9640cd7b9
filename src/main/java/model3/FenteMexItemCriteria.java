package model3;

import query.fields.DocumentFieldNames;

/**
 * What FenteMexItemQuery selects parked bill items by. A null field adds no condition; an empty
 * array matches nothing.
 */
public final class FenteMexItemCriteria implements DocumentFieldNames {
    public String[] ids;
    public String fenteMexId;
    public String[] skuIds;
    public String[] departmentIds;
    public String[] taxIds;
    public Boolean live;
    public Long clockGreaterThan;
    public Long clockGreaterThanOther;
    public Long clockAtMost;
    public Long clockEquals;

    public final boolean isEmpty() {
        return ids == null && fenteMexId == null && skuIds == null && departmentIds == null && taxIds == null
                && live == null && clockGreaterThan == null && clockGreaterThanOther == null && clockAtMost == null
                && clockEquals == null;
    }
}
