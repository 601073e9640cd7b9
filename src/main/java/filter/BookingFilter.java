package filter;

import app.database.columns.BookingColumns;

import java.util.Date;

/**
 * Search criteria of the reservation table (ReservationRetriever, ReservationSqliteManager). A null
 * field does not filter; an empty array matches nothing. Dates bound as epoch seconds, referenceDateFrom
 * as the stored date text: startDateFrom and referenceDateFrom inclusive, startDateTo and endDateTo
 * exclusive. clockFrom and clockAfter keep a later clock, clockTo keeps clock &lt;= the value, clock
 * an equal one.
 */
public final class BookingFilter implements BookingColumns {

	public String[] ids;
	public String[] names;
	public String[] idCustomers;
	public String[] contacts;
	public String[] statuses;
	public Date startDateFrom;
	public Date startDateTo;
	public Date endDateTo;
	public Date referenceDateFrom;
	public Long clockFrom;
	public Long clockAfter;
	public Long clockTo;
	public Long clock;
	public Boolean live;

	public final boolean isEmpty() {
		return ids == null && names == null && idCustomers == null && contacts == null && statuses == null
				&& startDateFrom == null && startDateTo == null && endDateTo == null && referenceDateFrom == null
				&& clockFrom == null && clockAfter == null && clockTo == null && clock == null && live == null;
	}
}
