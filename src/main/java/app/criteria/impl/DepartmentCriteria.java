package app.criteria.impl;

import app.criteria.TaxColumns;

/**
 * Filter of departments. A null field leaves its column free; an empty array matches nothing.
 * DepartmentQuery and DepartmentStore read it under their own names.
 */
public final class DepartmentCriteria implements TaxColumns {
    public String[] ids;
    public String[] taxIds;
    public String[] idTax;
    public String[] externalIds;
    public String[] externalId;
    public String description;
    public Boolean starred;
    public Boolean live;
    public Boolean local;
    public Long since;
    public Long until;
    public Long from;
    public Long to;
    public Long clock;

    public final boolean isEmpty() {
        return ids == null && taxIds == null && idTax == null && externalIds == null && externalId == null
                && description == null && starred == null && live == null && local == null && since == null
                && until == null && from == null && to == null && clock == null;
    }
}
