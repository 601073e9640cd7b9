package app.criteria.impl;

import app.criteria.PurchaseStockColumns;
import app.criteria.Clearable;

import java.math.BigDecimal;
import java.util.Date;

public final class SearchFilter implements PurchaseStockColumns, Clearable {
    public String[] ids;
    // kind 0: value holds a Date and extra a BigDecimal; otherwise both hold Booleans
    public final int kind;
    public String[] names;
    public String[] tags;
    public String[] roles;
    public Date since;
    public Boolean active;
    public Long from;
    public Long until;
    public Long low;
    public Long high;
    public Object value;
    public Object extra;

    /**
     * The kind given here fixes, for the object's lifetime, which types value and extra are cast to.
     */
    public SearchFilter(int i) {
        this.kind = i;
    }

    public final boolean isEmpty() {
        switch (kind) {
            case 0:
                // Only nullness is tested, but the casts still run. A non-null value that is not a
                // Date, or an extra that is not a BigDecimal, throws ClassCastException.
                return ids == null && names == null && tags == null && roles == null && active == null && from == null && until == null && low == null && high == null && since == null && ((Date) value) == null && ((BigDecimal) extra) == null;
        }
        // For any kind other than 0, value and extra are cast to Boolean, and false counts as unset, like
        // null.
        return ids == null && names == null && tags == null && roles == null && since == null && active == null && from == null && until == null && low == null && high == null && (((Boolean) value) == null || !((Boolean) value)) && (((Boolean) extra) == null || !((Boolean) extra));
    }

}
