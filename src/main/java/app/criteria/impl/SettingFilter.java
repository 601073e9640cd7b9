package app.criteria.impl;

import app.criteria.AccountColumns;
import app.criteria.ItemListSelection;

import java.util.Date;

public final class SettingFilter implements AccountColumns, ItemListSelection {

    public String[] ids;
    // kind 0: value holds a String; otherwise a Date
    public final int kind;
    public String[] names;
    public Boolean active;
    public Boolean hidden;
    public Object value;
    public Long since;
    public Long until;
    public Long from;
    public Long to;

    /**
     * kind is final, so the type expected in value cannot change after construction.
     */
    public SettingFilter(int i) {
        this.kind = i;
    }

    public final boolean isEmpty() {
        switch (kind) {
            case 0:
                // Only nullness is tested, but a non-null value that is not a String throws
                // ClassCastException.
                return ids == null && ((String) value) == null && active == null && since == null && until == null && from == null && to == null && names == null && hidden == null;
        }
        // For every kind other than 0, value is cast to Date.
        return ids == null && names == null && active == null && hidden == null && ((Date) value) == null && since == null && until == null && from == null && to == null;
    }
}
