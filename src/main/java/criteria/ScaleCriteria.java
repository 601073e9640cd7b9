package criteria;

import app.query.keys.ItemQueryKeys;

/**
 * Search criteria of the scale table (ScaleDbReader, ScaleDbWriter). A null field does not filter;
 * an empty array matches nothing. minClock and clockAfter keep a later clock, clockUntil keeps
 * clock &lt;= the value, clockAt an equal one.
 */
public final class ScaleCriteria implements Criteria, ItemQueryKeys {

	public String[] ids;
	public String[] codes;
	public String[] models;
	public Boolean live;
	public Long minClock;
	public Long clockAfter;
	public Long clockUntil;
	public Long clockAt;

	public final boolean isEmpty() {
		return ids == null && codes == null && models == null && live == null && minClock == null
				&& clockAfter == null && clockUntil == null && clockAt == null;
	}
}
