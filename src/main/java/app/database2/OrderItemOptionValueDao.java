/*
 * Deletes rows from table_order_item_option_value that match a Projection filter. delete builds a
 * parameterised where clause with buildWhere and passes the clause and its parameters to
 * SQLiteDatabase.delete, then returns the count of removed rows. Column names in the clause are
 * unqualified because the statement touches a single table. Question marks and parameters are
 * appended in the same order, so each predicate block must add its text and its values together.
 */
package app.database2;

import app.util.StringUtils2;
import app.filter.Projection;
import app.dao.AppException;
import app.dao.NamedList;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Data Access Object.
 */
public final class OrderItemOptionValueDao {

	/**
	 * Log tag that delete checks with Log.isLoggable.
	 */
	public static final String TAG = "SQLITE_MANAGE";

	/**
	 * Handle that delete writes to; it is set once in the constructor.
	 */
	public final SQLiteDatabase database;

	static {
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	}

	public OrderItemOptionValueDao(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Builds the where.
	 *
	 * @param keys the keys
	 * @return the named list
	 */
	public static NamedList buildWhere(final Projection keys) {

		// keys must not be null, since isEmpty is called on it directly. An empty Projection gives
		// an empty clause and no parameters, which places no restriction on the rows.
		boolean firstPredicate = true;
		final LinkedList<String> filterParams = new LinkedList<String>();
		String whereClause = "";

		if (!keys.isEmpty()) {

			// ids, names and tags each become an IN list, on id, idOrderItem and idOptionValue
			// respectively, and are joined with AND. Example: ids [a] and tags [] give "id" IN (?)
			// AND 0=1 with one parameter, which matches nothing.
			if (keys.ids != null) {
				if (keys.ids.length == 0) {
					whereClause = "0=1"; // the user explicitly passed zero IDs
				} else {
					whereClause = "\"id\" IN ("; // the user passed one or more IDs
					// The update step passes ids[k], filterParams and k to addArgumentAndAdvance
					// and uses its return as the next k. Each loop pass adds exactly one ? to the
					// text.
					for (int k = 0; k < keys.ids.length; k = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(keys.ids[k], filterParams, k, 1)) {
						if (k > 0) {
							whereClause = StringUtils2.concat(whereClause, ",");
						}
						whereClause = StringUtils2.concat(whereClause, "?");
					}
					whereClause = StringUtils2.concat(whereClause, ")");
				}
				firstPredicate = false;
			}
			if (keys.names != null) {
				if (!firstPredicate) {
					whereClause = StringUtils2.concat(whereClause, " AND ");
				}
				if (keys.names.length == 0) {
					whereClause = StringUtils2.concat(whereClause, "0=1"); // the user explicitly passed zero IDs
				} else {
					whereClause = StringUtils2.concat(whereClause, "\"idOrderItem\" IN ("); // the user passed one or more IDs
					for (int k = 0; k < keys.names.length; k = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(keys.names[k], filterParams, k, 1)) {
						if (k > 0) {
							whereClause = StringUtils2.concat(whereClause, ",");
						}
						whereClause = StringUtils2.concat(whereClause, "?");
					}
					whereClause = StringUtils2.concat(whereClause, ")");
				}
				firstPredicate = false;
			}
			if (keys.tags != null) {
				if (!firstPredicate) {
					whereClause = StringUtils2.concat(whereClause, " AND ");
				}
				if (keys.tags.length == 0) {
					whereClause = StringUtils2.concat(whereClause, "0=1"); // the user explicitly passed zero IDs
				} else {
					whereClause = StringUtils2.concat(whereClause, "\"idOptionValue\" IN ("); // the user passed one or more IDs
					for (int k = 0; k < keys.tags.length; k = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(keys.tags[k], filterParams, k, 1)) {
						if (k > 0) {
							whereClause = StringUtils2.concat(whereClause, ",");
						}
						whereClause = StringUtils2.concat(whereClause, "?");
					}
					whereClause = StringUtils2.concat(whereClause, ")");
				}
				firstPredicate = false;
			}

			// Each of these bound fields adds one predicate on the clock column and one parameter
			// formatted with String.valueOf.
			if (keys.minDate != null) {
				if (!firstPredicate) {
					whereClause = StringUtils2.concat(whereClause, " AND ");
				}
				whereClause = StringUtils2.concat(whereClause, "\"clock\" > ?");

				filterParams.add(String.valueOf(keys.minDate));

				firstPredicate = false;
			}
			if (keys.maxDate != null) {
				if (!firstPredicate) {
					whereClause = StringUtils2.concat(whereClause, " AND ");
				}
				whereClause = StringUtils2.concat(whereClause, "\"clock\" > ?");

				filterParams.add(String.valueOf(keys.maxDate));

				firstPredicate = false;
			}
			if (keys.minCount != null) {
				if (!firstPredicate) {
					whereClause = StringUtils2.concat(whereClause, " AND ");
				}
				whereClause = StringUtils2.concat(whereClause, "\"clock\" <= ?");

				filterParams.add(String.valueOf(keys.minCount));

				firstPredicate = false;
			}
			if (keys.maxCount != null) {
				if (!firstPredicate) {
					whereClause = StringUtils2.concat(whereClause, " AND ");
				}
				whereClause = StringUtils2.concat(whereClause, "\"clock\" = ?");

				filterParams.add(String.valueOf(keys.maxCount));

				firstPredicate = false;
			}
			// The deleted flag is tested against the live column. It is the last predicate, so
			// firstPredicate is left as it is.
			if (keys.deleted != null) {
				if (!firstPredicate) {
					whereClause = StringUtils2.concat(whereClause, " AND ");
				}
				whereClause = StringUtils2.concat(whereClause, "\"live\" = ?");

				androidx.collection.MixedOutlines.addBooleanArgument(keys.deleted, filterParams);
			}
		}

		return new NamedList(whereClause, filterParams);
	}

	/**
	 * Returns the count that SQLiteDatabase.delete reports. An exception from the delete call is
	 * wrapped in AppException. An exception from buildWhere, such as one caused by null keys,
	 * propagates unwrapped because it is raised outside the inner try.
	 */
	public final Integer delete(final Projection keys) throws AppException {
		System.currentTimeMillis();

		try {
			Integer rowsAffected;

			final NamedList where = buildWhere(keys);
			final String whereClause = where.name;
			final String[] filterParams = where.items.toArray(new String[where.items.size()]);

			try {
				rowsAffected = database.delete("table_order_item_option_value", whereClause, filterParams);
			}catch(Throwable t){
				throw new AppException(t);
			}

			return rowsAffected;

		}finally {
			if (Log.isLoggable(TAG, Log.INFO)){
				System.currentTimeMillis();
			}
		}

	}
}
