/*
 * Reads rows of the price table through an SQLiteDatabase and turns them into DAOPriceImpl
 * objects. query asks three helpers for the pieces of one SELECT: getColumns turns a
 * FieldSelection into a column list, buildSelection turns a PriceCriteria into WHERE text plus
 * bound arguments, and buildOrderBy turns a SortOrder into an ORDER BY list. query then walks the
 * cursor and builds each object with readPrice. getColumns and readPrice consult the same
 * FieldSelection, so a field is read from the cursor only when its column was requested, while id
 * is always selected and always read.
 */
package app.db2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.items.entity.impl.DAOPriceImpl;

import criteria.Criteria;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import filters.PriceCriteria;
import app.dao.AppException;
import app.dao.NamedList;
import app.result.QueryResult;
import app.selection.FieldFilter;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class PriceDao {

	/**
	 * Log tag tested with Log.isLoggable in query before its debug and info blocks.
	 */
	public static final String TAG = "SQLITE_RETRIEVE";

	static {
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	}

	/**
	 * Handle used by every query; nothing in this class opens or closes it.
	 */
	public final SQLiteDatabase database;

	public PriceDao(final SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Runs a single SELECT on price and returns every matching row together with the row count. A
	 * Throwable raised while reading rows is wrapped in AppException, while errors from building
	 * the clauses or from database.query itself propagate unwrapped. The finally block closes the
	 * cursor whether reading succeeded or not.
	 */
	public QueryResult query(final FieldSelection fieldSelection, final SortOrder sort, final PriceCriteria criteria) throws AppException {

		final long start = System.currentTimeMillis();

		Cursor cursor = null;
		try {
			final String[] columns = getColumns(fieldSelection);
			final String selection;
			final String[] selectionArgs;
			{
				final NamedList whereClause = buildSelection(criteria);
				selection = whereClause.name;
				// name holds the WHERE text and items holds the bound values in placeholder order;
				// a null or empty criteria yields an empty string and a zero-length array.
				selectionArgs = whereClause.items.toArray(new String[whereClause.items.size()]);
			}
			final String orderBy = buildOrderBy(sort);

			if (Log.isLoggable(TAG, Log.DEBUG)) {
				Arrays.toString(columns);
			}

			final Integer tot;
			cursor = database.query("price", columns, selection, selectionArgs, null, null, orderBy);
			// tot is the full number of matching rows and also serves as the list capacity and the
			// read limit.
			tot = (cursor.getCount());

			// On an empty result isAfterLast is then already true, so the loop body never runs and
			// an empty list is returned with tot 0.
			cursor.moveToFirst();

			final ArrayList<DAOPriceImpl> items;
			// With offset 0 and limit equal to tot, the loop copies every row: 5 matching rows
			// give i from 0 to 4, all five are added, and the loop stops once the cursor moves
			// past the last row.
			final Integer offset = 0;
			final Integer limit = tot;
			items = new ArrayList<DAOPriceImpl>(limit);
			int i = 0;
			try {
				while (!cursor.isAfterLast() && items.size() < limit) {
					if (i >= offset) {
						items.add(readPrice(cursor, fieldSelection));
					}
					i++;
					cursor.moveToNext();
				}

				cursor.close();
			} catch (final Throwable e) {
				throw new AppException(e);
			}

			return new QueryResult(tot, items);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (Log.isLoggable(TAG, Log.INFO)) {
				final long end = System.currentTimeMillis();
			}
		}
	}

	/**
	 * Builds one DAOPriceImpl from the cursor's current row without moving the cursor. Each field
	 * other than id is read only when FieldFilter reports it selected and the column is not NULL,
	 * and stays null otherwise, so an unselected field and a stored NULL look the same to callers.
	 * The checks must match getColumns, because getColumnIndex returns -1 for a column absent from
	 * the result. lastUpdate seconds are scaled to milliseconds, so 90 becomes a Date of 90000 ms.
	 */
	public static DAOPriceImpl readPrice(final Cursor cursor, final FieldSelection fieldSelection) {
		// id needs no selection check because getColumns always includes it.
		final String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
		final String idItem = FieldFilter.isSelected("idItem", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idItem")) ? cursor.getString(cursor.getColumnIndex("idItem")) : null;
		final String idSku = FieldFilter.isSelected("idSku", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idSku")) ? cursor.getString(cursor.getColumnIndex("idSku")) : null;
		final String idOptionValueBinding = FieldFilter.isSelected("idOptionValueBinding", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idOptionValueBinding")) ? cursor.getString(cursor.getColumnIndex("idOptionValueBinding")) : null;
		final String idSalesMode = FieldFilter.isSelected("idSalesMode", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idSalesMode")) ? cursor.getString(cursor.getColumnIndex("idSalesMode")) : null;
		final String idCourseChoice = FieldFilter.isSelected("idCourseChoice", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idCourseChoice")) ? cursor.getString(cursor.getColumnIndex("idCourseChoice")) : null;
		// Decimals are read as text and parsed by BigDecimal so the stored digits are kept;
		// non-numeric text makes the constructor throw NumberFormatException.
		final BigDecimal price = FieldFilter.isSelected("price", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("price")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("price"))) : null;
		final BigDecimal percentagePrice = FieldFilter.isSelected("percentagePrice", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("percentagePrice")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("percentagePrice"))) : null;
		// Integer flags map to Boolean: 0 gives false, and any other value, such as 1 or -1, gives
		// true.
		final Boolean local = FieldFilter.isSelected("local", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("local")) ? cursor.getInt(cursor.getColumnIndex("local")) != 0 : null;
		final Long clock = FieldFilter.isSelected("clock", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("clock")) ? cursor.getLong(cursor.getColumnIndex("clock")) : null;
		// lastUpdate is stored in seconds
		final Date lastUpdate = FieldFilter.isSelected("lastUpdate", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? new Date(cursor.getLong(cursor.getColumnIndex("lastUpdate")) * 1000L) : null;
		final Boolean live = FieldFilter.isSelected("live", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("live")) ? cursor.getInt(cursor.getColumnIndex("live")) != 0 : null;
		return new DAOPriceImpl(id, idItem, idSku, idOptionValueBinding, idSalesMode, idCourseChoice, price, percentagePrice, local, clock, lastUpdate, live);
	}

	/**
	 * Returns the projection for query, always starting with id and then adding each selected
	 * field in a fixed order. Names are qualified with the table and double-quoted, so mixed-case
	 * identifiers such as idItem reach SQLite literally. If isSelected is true only for price and
	 * live, the result is id, price, live.
	 */
	public String[] getColumns(final FieldSelection fieldSelection) {
		final LinkedList<String> columns = new LinkedList<String>();
		columns.add("price.\"id\"");
		if (FieldFilter.isSelected("idItem", fieldSelection)) {
			columns.add("price.\"idItem\"");
		}
		if (FieldFilter.isSelected("idSku", fieldSelection)) {
			columns.add("price.\"idSku\"");
		}
		if (FieldFilter.isSelected("idOptionValueBinding", fieldSelection)) {
			columns.add("price.\"idOptionValueBinding\"");
		}
		if (FieldFilter.isSelected("idSalesMode", fieldSelection)) {
			columns.add("price.\"idSalesMode\"");
		}
		if (FieldFilter.isSelected("idCourseChoice", fieldSelection)) {
			columns.add("price.\"idCourseChoice\"");
		}
		if (FieldFilter.isSelected("price", fieldSelection)) {
			columns.add("price.\"price\"");
		}
		if (FieldFilter.isSelected("percentagePrice", fieldSelection)) {
			columns.add("price.\"percentagePrice\"");
		}
		if (FieldFilter.isSelected("local", fieldSelection)) {
			columns.add("price.\"local\"");
		}
		if (FieldFilter.isSelected("clock", fieldSelection)) {
			columns.add("price.\"clock\"");
		}
		if (FieldFilter.isSelected("lastUpdate", fieldSelection)) {
			columns.add("price.\"lastUpdate\"");
		}
		if (FieldFilter.isSelected("live", fieldSelection)) {
			columns.add("price.\"live\"");
		}
		return columns.toArray(new String[columns.size()]);
	}

	/**
	 * Joins the SortOrder keys into a comma-separated ORDER BY list in the map's iteration order.
	 * A key gets DESC only when its value is the Integer -1; any other value, including a Long -1,
	 * keeps the default ascending order. Keys name with 1 and clock with -1 give price."name",
	 * price."clock" DESC. A null or empty sort gives an empty string. Keys are written into the
	 * SQL text, not bound as arguments.
	 */
	public String buildOrderBy(SortOrder sort) {
		String orderBy = "";
		if (sort != null && sort.size() > 0) {
			boolean firstColumn = true;
			for (String key : sort.keySet()) {
				if (!firstColumn) {
					orderBy += ", ";
				}
				orderBy += "price.\"" + key + "\"";
				if (sort.get(key) instanceof Integer && sort.get(key).equals(-1)) {
					orderBy += " DESC";
				}
				firstColumn = false;
			}
		}
		return orderBy;
	}

	/**
	 * Turns a PriceCriteria into a WHERE fragment and matching positional arguments, joining every
	 * condition that is set with AND. A null criteria, or one whose isEmpty is true, yields an
	 * empty string and no arguments. The parameter is cast to PriceCriteria, so any other Criteria
	 * subtype throws ClassCastException. nonEmpty records whether a condition has already been
	 * written, so AND appears only between conditions.
	 */
	public NamedList buildSelection(final Criteria criteria1) {
		final LinkedList<String> args = new LinkedList<String>();
		String where = "";
		if (criteria1 != null) {
			final PriceCriteria criteria = ((PriceCriteria) criteria1);
			if (!criteria.isEmpty()) {
				boolean nonEmpty = false;
				if (criteria.ids != null) {
					nonEmpty = true;
					if (criteria.ids.length == 0) {
						// an empty value list matches no row
						where += "0=1";
					} else {
						where += "price.\"id\" IN (";
						// Each id is bound and gets one placeholder, with a comma before every one
						// after the first: ids a, b, c give IN (?,?,?) with args a, b, c.
						for (int i = 0; i < criteria.ids.length; i++) {
							args.add(criteria.ids[i]);
							if (i > 0) {
								where += ",";
							}
							where += "?";
						}
						where += ")";
					}
				}
				// Every later clause first appends AND if something precedes it, so ids a followed
				// by itemIds x give price."id" IN (?) AND price."idItem" IN (?) with args a, x.
				if (criteria.itemIds != null) {
					if (nonEmpty) {
						where += " AND ";
					}
					nonEmpty = true;
					if (criteria.itemIds.length == 0) {
						where += "0=1";
					} else {
						where += "price.\"idItem\" IN (";
						for (int i = 0; i < criteria.itemIds.length; i++) {
							args.add(criteria.itemIds[i]);
							if (i > 0) {
								where += ",";
							}
							where += "?";
						}
						where += ")";
					}
				}
				if (criteria.salesModeIds != null) {
					if (nonEmpty) {
						where += " AND ";
					}
					nonEmpty = true;
					if (criteria.salesModeIds.length == 0) {
						where += "0=1";
					} else {
						where += "price.\"idSalesMode\" IN (";
						for (int i = 0; i < criteria.salesModeIds.length; i++) {
							args.add(criteria.salesModeIds[i]);
							if (i > 0) {
								where += ",";
							}
							where += "?";
						}
						where += ")";
					}
				}
				if (criteria.skuIds != null) {
					if (nonEmpty) {
						where += " AND ";
					}
					nonEmpty = true;
					if (criteria.skuIds.length == 0) {
						where += "0=1";
					} else {
						where += "price.\"idSku\" IN (";
						for (int i = 0; i < criteria.skuIds.length; i++) {
							args.add(criteria.skuIds[i]);
							if (i > 0) {
								where += ",";
							}
							where += "?";
						}
						where += ")";
					}
				}
				if (criteria.optionValueBindingIds != null) {
					if (nonEmpty) {
						where += " AND ";
					}
					nonEmpty = true;
					if (criteria.optionValueBindingIds.length == 0) {
						where += "0=1";
					} else {
						where += "price.\"idOptionValueBinding\" IN (";
						for (int i = 0; i < criteria.optionValueBindingIds.length; i++) {
							args.add(criteria.optionValueBindingIds[i]);
							if (i > 0) {
								where += ",";
							}
							where += "?";
						}
						where += ")";
					}
				}
				if (criteria.courseChoiceIds != null) {
					if (nonEmpty) {
						where += " AND ";
					}
					nonEmpty = true;
					if (criteria.courseChoiceIds.length == 0) {
						where += "0=1";
					} else {
						where += "price.\"idCourseChoice\" IN (";
						for (int i = 0; i < criteria.courseChoiceIds.length; i++) {
							args.add(criteria.courseChoiceIds[i]);
							if (i > 0) {
								where += ",";
							}
							where += "?";
						}
						where += ")";
					}
				}
				// IS NULL filters are added only when the flag is Boolean.TRUE; a null or false
				// flag adds nothing, and no IS NOT NULL test is ever produced.
				if (criteria.salesModeIsNull != null && criteria.salesModeIsNull) {
					if (nonEmpty) {
						where += " AND ";
					}
					nonEmpty = true;
					where += "price.\"idSalesMode\" IS NULL";
				}
				if (criteria.live != null) {
					if (nonEmpty) {
						where += " AND ";
					}
					nonEmpty = true;
					where += "price.\"live\" = ?";
					// args is passed to addBooleanArgument right after the placeholder is written,
					// keeping the call in the same position as its ? in the text.
					androidx.collection.MixedOutlines.addBooleanArgument(criteria.live, args);
				}
				// clockGreaterThan and sinceClock both emit clock > ?, and when both are set they
				// are ANDed: 5 and 9 give clock > 5 AND clock > 9, so only clock values above 9
				// match.
				if (criteria.clockGreaterThan != null) {
					if (nonEmpty) {
						where += " AND ";
					}
					nonEmpty = true;
					where += "price.\"clock\" > ?";
					// Numbers are bound as decimal strings, so 42L becomes "42".
					args.add(String.valueOf(criteria.clockGreaterThan));
				}
				if (criteria.sinceClock != null) {
					if (nonEmpty) {
						where += " AND ";
					}
					nonEmpty = true;
					where += "price.\"clock\" > ?";
					args.add(String.valueOf(criteria.sinceClock));
				}
				// clockUpTo is inclusive: clockGreaterThan 10 with clockUpTo 20 selects clock
				// values 11 through 20.
				if (criteria.clockUpTo != null) {
					if (nonEmpty) {
						where += " AND ";
					}
					nonEmpty = true;
					where += "price.\"clock\" <= ?";
					args.add(String.valueOf(criteria.clockUpTo));
				}
				if (criteria.clockEquals != null) {
					if (nonEmpty) {
						where += " AND ";
					}
					nonEmpty = true;
					where += "price.\"clock\" = ?";
					args.add(String.valueOf(criteria.clockEquals));
				}
				if (criteria.local != null) {
					if (nonEmpty) {
						where += " AND ";
					}
					nonEmpty = true;
					where += "price.\"local\" = ?";
					androidx.collection.MixedOutlines.addBooleanArgument(criteria.local, args);
				}
				if (criteria.skuIsNull != null && criteria.skuIsNull) {
					if (nonEmpty) {
						where += " AND ";
					}
					nonEmpty = true;
					where += "price.\"idSku\" IS NULL";
				}
				if (criteria.itemIsNull != null && criteria.itemIsNull) {
					if (nonEmpty) {
						where += " AND ";
					}
					nonEmpty = true;
					where += "price.\"idItem\" IS NULL";
				}
				if (criteria.optionValueBindingIsNull != null && criteria.optionValueBindingIsNull) {
					if (nonEmpty) {
						where += " AND ";
					}
					nonEmpty = true;
					where += "price.\"idOptionValueBinding\" IS NULL";
				}
			}
		}
		return new NamedList(where, args);
	}
}
