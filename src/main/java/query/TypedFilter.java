/*
 * Filter whose isEmpty rule branches on a kind fixed at construction.
 */
package query;

import app.constants.role.RolePermissionConstants;

import salespoint.SalesPointSelection;

public final class TypedFilter implements RolePermissionConstants, SalesPointSelection {
    public String[] ids;
    public String[] codes;
    public Boolean live;
    public Long clockAfter;
    public Long clockUntil;
    public Long clockAt;
    public Long clockSince;
    // Holds a String[] for kind 0 and a Date otherwise.
    public Object value;
    /**
     * Set once in the constructor; 0 selects the first isEmpty branch and any other value selects
     * the second.
     */
    public final int kind;

    public TypedFilter(int kind) {
        this.kind = kind;
    }

    /**
     * Both branches report empty only when every field, including live and value, is null. Kind 0
     * tests them all in one condition, while other kinds reject a non-null ids first.
     */
    public final boolean isEmpty() {
        switch (kind) {
            case 0:
                if (ids == null && codes == null && value == null
                        && clockAfter == null && clockUntil == null
                        && clockAt == null && clockSince == null) {
                    return live == null;
                }
                break;
            default:
                if (ids != null) break;
                if (codes == null && value == null && live == null && clockAfter == null && clockUntil == null) {
                    return clockAt == null && clockSince == null;
                }
                break;
        }
        return false;
    }
}
