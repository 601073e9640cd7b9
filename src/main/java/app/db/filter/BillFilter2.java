/*
 * Holds optional bill search criteria as public nullable fields that callers set directly; null
 * means a criterion is unused, and isEmpty tells whether any criterion is present.
 */
package app.db.filter;

import app.query.params.QueryParams;

public final class BillFilter2 implements QueryParams {
    public String[] ids;

    public String name;

    public String code;

    public OrganizationTextQuery kind;

    public Boolean local;

    public Long departmentId;

    public String menu;

    public Boolean live;

    public Boolean enableForSale;

    public Long clockFrom;

    public Long clockAfter;

    public Long clockTo;

    /**
     * Returns {@code true} when no criterion is set; the two flags count only when {@code true}.
     */
    public final boolean isEmpty() {
        // For every field except the two flags, presence alone counts: ids = new String[0] makes
        // the filter non-empty, while live = FALSE with everything else null still leaves it
        // empty.
        if (ids != null ||
                name != null ||
                code != null ||
                kind != null ||
                local != null ||
                departmentId != null ||
                menu != null ||
                (live != null && live) ||
                (enableForSale != null && enableForSale) ||
                clockFrom != null || clockAfter != null  || clockTo != null) {
            return false;
        }
        return true;
    }
}
