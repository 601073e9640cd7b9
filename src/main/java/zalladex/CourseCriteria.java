package zalladex;

import app.dal.criteria.ClockSyncKeys;

/**
 * Criteria of the course table, read by CourseDbReader and CourseDbWriter. A null field is no
 * criterion; an empty id array matches nothing.
 */
public final class CourseCriteria implements ClockSyncKeys {
    public String[] ids;
    public String[] itemIds;
    public Boolean live;
    public Boolean local;
    public Long clockSince;
    public Long clockAfter;
    public Long clockUntil;
    public Long clock;

    public final boolean isEmpty() {
        return ids == null && itemIds == null && live == null && local == null && clockSince == null
                && clockAfter == null && clockUntil == null && clock == null;
    }
}
