package app.criteria.impl;

import app.criteria.PurchaseStockColumns;
import app.ui.selection.Clearable;

import java.math.BigDecimal;
import java.util.Date;

public final class SearchFilter implements PurchaseStockColumns, Clearable {
    public String[] ids;
    // kind 0: x holds a Date and y a BigDecimal; otherwise both hold Booleans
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
    public Object x;
    public Object y;

    /**
     * The kind given here fixes, for the object's lifetime, which types x and y are cast to.
     */
    public SearchFilter(int i) {
        this.kind = i;
    }

    public final boolean isEmpty() {
        switch (kind) {
            case 0:
                // Only nullness is tested, but the casts still run. A non-null x that is not a
                // Date, or a y that is not a BigDecimal, throws ClassCastException.
                return ids == null && names == null && tags == null && roles == null && active == null && from == null && until == null && low == null && high == null && since == null && ((Date) x) == null && ((BigDecimal) y) == null;
        }
        // For any kind other than 0, x and y are cast to Boolean, and false counts as unset, like
        // null.
        return ids == null && names == null && tags == null && roles == null && since == null && active == null && from == null && until == null && low == null && high == null && (((Boolean) x) == null || !((Boolean) x)) && (((Boolean) y) == null || !((Boolean) y));
    }

}
