package query;

import criteria.Criteria;

/**
 * What RoleQuery selects roles by. A null field adds no condition; an empty array matches nothing.
 */
public final class RoleCriteria implements Criteria {
    public String[] ids;
    public String[] descriptions;
    public Boolean local;
    public Long clockGreaterThan;
    public Long clockNewerThan;
    public Long clockAtMost;
    public Long clockEquals;
    public Boolean live;

    public final boolean isEmpty() {
        return ids == null && descriptions == null && local == null && clockGreaterThan == null
                && clockNewerThan == null && clockAtMost == null && clockEquals == null && live == null;
    }
}
