package criteria;

import app.database.columns.ReservationTableColumns;

/**
 * Search criteria of the reservation_table reader and writer: first = ids, second = reservation ids,
 * third = table ids, fourth = room ids (each a String[]; null does not filter, empty matches nothing).
 */
public final class QueryCriteria implements Criteria, ReservationTableColumns {

	public Object first;
	public Object second;
	public Object third;
	public Object fourth;
}
