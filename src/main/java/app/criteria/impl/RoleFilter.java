/*
 * Holds optional role criteria, each null when unused, and reports through isEmpty whether any is
 * in effect.
 */
package app.criteria.impl;

import app.criteria.ExternalIdColumns;

public final class RoleFilter implements ExternalIdColumns {
    public String[] ids;
    public Boolean visible;
    public Boolean active;
    public Boolean locked;
    public Long since;
    public String[] tags;

    public final boolean isEmpty() {
        // active = false counts as unset, like null. visible and locked count as set even when
        // false.
        return ids == null && visible == null && (active == null || !active) && locked == null && since == null && tags == null;
    }
}
