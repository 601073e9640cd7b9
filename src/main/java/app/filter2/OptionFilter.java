/*
 * Holds optional criteria for filtering options: name and code arrays, an active flag, id and
 * clock ranges, and a value whose type depends on the kind. Null means a criterion is unset, and
 * isEmpty reports whether every criterion is still null.
 */
package app.filter2;

import app.constant.TagItemKeys;
import app.keys.filter.RoleFilterKeys;

import java.io.Serializable;

public final class OptionFilter implements TagItemKeys, RoleFilterKeys {
    public final int kind;
    public String[] names;
    public Long minClock;
    public Long maxClock;
    public String[] codes;
    public Boolean active;
    public Serializable value;
    public Long minId;
    public Long maxId;

    public OptionFilter(int type) {
        this.kind = type;
    }

    // True when no criterion is set; the type of value depends on the kind
    public final boolean isEmpty() {
        // Kind 0 casts value to String[] and any other kind casts it to Boolean. A value of the
        // other type makes isEmpty throw ClassCastException, while a null value passes either
        // cast.
        switch (kind) {
            case 0:
                if (names == null && codes == null && (String[])value == null && active == null && minId == null && maxId == null && minClock == null && maxClock == null) {
                    return true;
                } else {
                    return false;
                }
        }
        if (names == null && codes == null && active == null && (Boolean)value == null && minId == null && maxId == null && minClock == null && maxClock == null) {
            return true;
        } else {
            return false;
        }
    }
}
