/*
 * Holds optional search conditions as public fields, and isEmpty reports whether any of them is
 * set.
 */
package query;

import app.constants.role.DefaultRoleConstants;

public final class SearchFilter implements DefaultRoleConstants {
    public String[] ids;
    public Boolean live;
    public Boolean active;
    public String[] codes;
    public String[] models;
    public String[] names;
    public Long clockAfter;
    public Long clockUntil;
    public Long clockAt;
    public Long clockSince;
    public Boolean strict;

    public final boolean isEmpty() {
        if (ids != null) return false;
        // live and active count only when TRUE, so live = FALSE with everything else null still
        // returns true. Every other field counts whenever it is non-null, with strict checked
        // last.
        if (!Boolean.TRUE.equals(live)) if (!Boolean.TRUE.equals(active)) if (codes == null) if (models == null) if (names == null) if (clockAfter == null) if (clockUntil == null) if (clockAt == null) if (clockSince == null) return strict == null;

        return false;
    }
}
