package query;

/**
 * Which role rows RoleWriter updates. A null field adds no condition; an empty array matches
 * nothing.
 */
public final class RoleFilter {
    public String[] ids;
    public String[] descriptions;
    public Boolean local;
    public Long clockAfter;
    public Long clockUntil;
    public Long clockAt;
    public Long clockSince;
    public Boolean live;

    public final boolean isEmpty() {
        return ids == null && descriptions == null && local == null && clockAfter == null && clockUntil == null
                && clockAt == null && clockSince == null && live == null;
    }
}
