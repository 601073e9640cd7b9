/*
 * Holds optional session criteria and reports through isEmpty whether any is non-null, so false or
 * an empty array counts as set.
 */
package app.criteria.impl;

import app.criteria.SalesModeColumns;

public final class SessionFilter implements SalesModeColumns {
    public String[] ids;
    public Boolean active;
    public Long since;
    public Long until;
    public Long from;
    public Long to;
    public String[] tokens;

    public final boolean isEmpty() {
        return ids == null && active == null && since == null && until == null && from == null && to == null && tokens == null;
    }
}
