package app.value;

import app.database.columns.RepetitionColumns;

/**
 * Search criteria of the shift table (ShiftReader, ShiftDao). A null field does not filter; an empty
 * array matches nothing. clockFrom and clockSince both keep rows with a later clock, clockUntil
 * keeps clock &lt;= the value, clockEquals keeps an equal clock.
 */
public final class ShiftFilterImpl implements RepetitionColumns {

	public String[] ids;
	public String[] names;
	public Object[] repetitionTypes;
	public Long clockFrom;
	public Long clockSince;
	public Long clockUntil;
	public Long clockEquals;
	public Boolean live;

	public final boolean isEmpty() {
		return ids == null && names == null && repetitionTypes == null && clockFrom == null
				&& clockSince == null && clockUntil == null && clockEquals == null && live == null;
	}
}
