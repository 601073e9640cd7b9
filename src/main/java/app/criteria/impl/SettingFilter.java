package app.criteria.impl;

import app.criteria.AccountColumns;
import app.ui.selection.ItemListSelection;

import java.util.Date;

public final class SettingFilter implements AccountColumns, ItemListSelection {

    public String[] ids;
    // kind 0: x holds a String; otherwise a Date
    public final int kind;
    public String[] names;
    public Boolean active;
    public Boolean hidden;
    public Object x;
    public Long since;
    public Long until;
    public Long from;
    public Long to;

    /**
     * kind is final, so the type expected in x cannot change after construction.
     */
    public SettingFilter(int i) {
        this.kind = i;
    }

    public final boolean isEmpty() {
        switch (kind) {
            case 0:
                // Only nullness is tested, but a non-null x that is not a String throws
                // ClassCastException.
                return ids == null && ((String) x) == null && active == null && since == null && until == null && from == null && to == null && names == null && hidden == null;
        }
        // For every kind other than 0, x is cast to Date.
        return ids == null && names == null && active == null && hidden == null && ((Date) x) == null && since == null && until == null && from == null && to == null;
    }
}
