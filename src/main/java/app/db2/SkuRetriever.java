/*
 * Reads rows of the SQLite sku table into DAOSkuImpl objects. query turns a FieldSelection into a
 * projection (columnNames), a ShareFilter into WHERE text plus positional arguments
 * (buildSelection) and a SortOrder into an ORDER BY string (buildOrderBy), then runs them through
 * SQLiteDatabase.query. It walks the returned cursor and calls readSku on each row with the same
 * FieldSelection, so the columns requested and the columns read stay in step. The only state is
 * the database handle given to the constructor, and every query opens and closes its own cursor.
 */
package app.db2;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;
import app.cursor.CategoryIdMapper;
import app.selection.FieldFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.criteria.ItemCodeColumns;
import app.criteria.impl.ShareFilter;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.items.entity.impl.DAOSkuImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public class SkuRetriever {
	
	/**
	 * Used only in query's Log.isLoggable checks at DEBUG and INFO level.
	 */
	final static public String TAG = "SQLITE_RETRIEVE";
	public final SQLiteDatabase database;

	static {
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	}
	
	/**
	 * Reads the row the cursor currently points at and does not move the cursor; query handles
	 * positioning and advancing.
	 */
	public static DAOSkuImpl readSku(Cursor c, FieldSelection fieldSelection) {
		// id is read without consulting the selection, so the projection must always contain it;
		// columnNames guarantees this by starting its list with id.
		String id = c.isNull(c.getColumnIndex("id")) ? null : c.getString(c.getColumnIndex("id"));
		// The includes check runs before getColumnIndex, so a column left out of the projection is
		// never looked up; Android returns -1 for an unknown column, and reading index -1 would
		// throw.
		String externalId = !FieldFilter.includes("externalId", fieldSelection) || c.isNull(c.getColumnIndex("externalId")) ? null : c.getString(c.getColumnIndex("externalId"));
		String idItem = !FieldFilter.includes("idItem", fieldSelection) || c.isNull(c.getColumnIndex("idItem")) ? null : c.getString(c.getColumnIndex("idItem"));
		String descriptionLabel = !FieldFilter.includes("descriptionLabel", fieldSelection) || c.isNull(c.getColumnIndex("descriptionLabel")) ? null : c.getString(c.getColumnIndex("descriptionLabel"));
		String descriptionReceipt = !FieldFilter.includes("descriptionReceipt", fieldSelection) || c.isNull(c.getColumnIndex("descriptionReceipt")) ? null : c.getString(c.getColumnIndex("descriptionReceipt"));
		String descriptionOrderTicket = !FieldFilter.includes("descriptionOrderTicket", fieldSelection) || c.isNull(c.getColumnIndex("descriptionOrderTicket")) ? null : c.getString(c.getColumnIndex("descriptionOrderTicket"));
		String code = !FieldFilter.includes("code", fieldSelection) || c.isNull(c.getColumnIndex("code")) ? null : c.getString(c.getColumnIndex("code"));
		// Stored as an integer: any nonzero value is true, 0 is false, and SQL NULL stays null, so
		// callers can tell an unset flag from false.
		Boolean local = !FieldFilter.includes("local", fieldSelection) || c.isNull(c.getColumnIndex("local")) ? null : (c.getInt(c.getColumnIndex("local")) != 0);
		// Integer and Long wrappers keep NULL distinct from 0 in the same way as the flags.
		Integer position = !FieldFilter.includes("position", fieldSelection) || c.isNull(c.getColumnIndex("position")) ? null : CategoryIdMapper.getIntByColumn(c, "position");
		String localizedDescriptionLabel = !FieldFilter.includes("localizedDescriptionLabel", fieldSelection) || c.isNull(c.getColumnIndex("localizedDescriptionLabel")) ? null : c.getString(c.getColumnIndex("localizedDescriptionLabel"));
		Long clock = !FieldFilter.includes("clock", fieldSelection) || c.isNull(c.getColumnIndex("clock")) ? null : androidx.compose.animation.CursorLongHelpers.getLong(c, "clock");
		// The helper's result, which is given a factor of 1000L, becomes the argument of
		// Date(long), which counts milliseconds since the epoch.
		Date lastUpdate = !FieldFilter.includes("lastUpdate", fieldSelection) || c.isNull(c.getColumnIndex("lastUpdate")) ? null : new Date(DatabaseHelpers.readScaledLong(c, "lastUpdate", 1000L));
		Boolean live = !FieldFilter.includes("live", fieldSelection) || c.isNull(c.getColumnIndex("live")) ? null : (c.getInt(c.getColumnIndex("live")) != 0);
		
		// Every field that was not selected, or was NULL in the row, reaches the constructor as
		// null.
		return new DAOSkuImpl(id, externalId, idItem, descriptionLabel, descriptionReceipt, descriptionOrderTicket, code, local, position, localizedDescriptionLabel, clock, lastUpdate, live);
	}
	
	/**
	 * Builds the projection in a fixed order, each name prefixed with the table and double-quoted
	 * as an SQL identifier; readSku looks the same columns up by their bare names.
	 */
	public String[] columnNames(FieldSelection fieldSelection) {
		LinkedList<String> columns = androidx.compose.animation.ColumnListHelpers.listOfColumn("sku.\"id\"");
		if (FieldFilter.includes("externalId", fieldSelection)) {
			columns.add("sku.\"externalId\"");
		}
		if (FieldFilter.includes("idItem", fieldSelection)) {
			columns.add("sku.\"idItem\"");
		}
		if (FieldFilter.includes("descriptionLabel", fieldSelection)) {
			columns.add("sku.\"descriptionLabel\"");
		}
		if (FieldFilter.includes("descriptionReceipt", fieldSelection)) {
			columns.add("sku.\"descriptionReceipt\"");
		}
		if (FieldFilter.includes("descriptionOrderTicket", fieldSelection)) {
			columns.add("sku.\"descriptionOrderTicket\"");
		}
		if (FieldFilter.includes("code", fieldSelection)) {
			columns.add("sku.\"code\"");
		}
		if (FieldFilter.includes("local", fieldSelection)) {
			columns.add("sku.\"local\"");
		}
		if (FieldFilter.includes("position", fieldSelection)) {
			columns.add("sku.\"position\"");
		}
		if (FieldFilter.includes("localizedDescriptionLabel", fieldSelection)) {
			columns.add("sku.\"localizedDescriptionLabel\"");
		}
		if (FieldFilter.includes("clock", fieldSelection)) {
			columns.add("sku.\"clock\"");
		}
		if (FieldFilter.includes("lastUpdate", fieldSelection)) {
			columns.add("sku.\"lastUpdate\"");
		}
		if (FieldFilter.includes("live", fieldSelection)) {
			columns.add("sku.\"live\"");
		}
		
		// If no optional field is included, the array holds only the id column.
		return columns.toArray(new String[columns.size()]);
	}

	/**
	 * Returns an empty string for a null or empty SortOrder, which SQLiteDatabase.query treats as
	 * no ORDER BY clause.
	 */
	public final String buildOrderBy(SortOrder sortOrder) {
		String orderBy = "";
		if (sortOrder != null && sortOrder.size() > 0) {
			boolean addComma = false;
			// Columns appear in the key iteration order of SortOrder, and that order sets sort
			// priority.
			for (String sortColumn: sortOrder.keySet()) {
				if (addComma) {
					orderBy = StringUtils2.concat(orderBy, ", ");
				}
				orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, "sku.\"", sortColumn, "\"");
				// -1 marks a descending column
				if (sortOrder.get(sortColumn) instanceof Integer && sortOrder.get(sortColumn).equals(-1)) {
					// Only an Integer equal to -1 adds DESC; any other value, including a Long -1,
					// leaves the column ascending.
					orderBy = StringUtils2.concat(orderBy, " DESC");
				}
				addComma = true;
			}
		}
		// Example: keys code mapped to 1 and position mapped to -1, iterated in that order, give
		// sku."code", sku."position" DESC.
		return orderBy;
	}
	
	/**
	 * Must stay in step with the sku. prefix used in columnNames, buildOrderBy and buildSelection.
	 */
	public String tableName() {
		return "sku";
	}
	
	/**
	 * Builds the WHERE text in name and its positional arguments in items; because the arguments
	 * bind by position, each clause appends its arguments straight after writing its own
	 * placeholders.
	 */
	public NamedList buildSelection(ItemCodeColumns criteria) {
		LinkedList<String> items = new LinkedList<String>();
		String name = "";
		if (criteria != null) {
			// The cast throws ClassCastException if criteria is any other implementation of
			// ItemCodeColumns.
			ShareFilter shareFilter = (ShareFilter) criteria;
			if (!shareFilter.isEmpty()) {
				// where records whether a clause has been written yet, so " AND " goes only
				// between clauses and never at the start.
				boolean where = false;
				if (shareFilter.ids != null) {
					// An empty array writes 0=1, which matches no row, while a null array adds no
					// condition; an empty list of ids therefore returns nothing rather than
					// everything.
					if (shareFilter.ids.length == 0) {
						name = "0=1";
					} else {
						name = "sku.\"id\" IN (";
						// The loop index advances by the helper's return value; each pass also
						// hands the helper the current id and the argument list.
						for (int i = 0; i < shareFilter.ids.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(shareFilter.ids[i], items, i, 1)) {
							if (i > 0) {
								name = StringUtils2.concat(name, ",");
							}
							name = StringUtils2.concat(name, "?");
						}
						name = StringUtils2.concat(name, ")");
					}
					where = true;
				}
				// Example: ids {"a","b"} and names {"n"} produce sku."id" IN (?,?) AND
				// sku."idItem" IN (?).
				if (shareFilter.names != null) {
					if (where) {
						name = StringUtils2.concat(name, " AND ");
					}
					if (shareFilter.names.length == 0) {
						name = StringUtils2.concat(name, "0=1");
					} else {
						name = StringUtils2.concat(name, "sku.\"idItem\" IN (");
						for (int i = 0; i < shareFilter.names.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(shareFilter.names[i], items, i, 1)) {
							if (i > 0) {
								name = StringUtils2.concat(name, ",");
							}
							name = StringUtils2.concat(name, "?");
						}
						name = StringUtils2.concat(name, ")");
					}
					where = true;
				}
				if (shareFilter.keyword != null) {
					if (where) {
						name = StringUtils2.concat(name, " AND ");
					}
					// keyword is an exact match on barcode, unlike the LIKE matches in the owner
					// group below.
					name = StringUtils2.concat(name, "sku.\"barcode\" = ?");
					items.add(String.valueOf(shareFilter.keyword));
					where = true;
				}
				// The owner group is added only when at least one of its three parts is set; an
				// owner with every part null adds nothing.
				if (shareFilter.owner != null && (shareFilter.owner.first != null || shareFilter.owner.second != null|| shareFilter.owner.third != null)) {
					if (where) {
						name = StringUtils2.concat(name, " AND ");
					}
					// The parentheses keep the OR-joined LIKE tests together as one term between
					// the surrounding ANDs.
					name = StringUtils2.concat(name, "(");
					boolean orWhere = false;
					if (shareFilter.owner.first != null) {
						// Values go to LIKE unchanged, with no wildcards added, so callers supply
						// any % or _ themselves.
						name = StringUtils2.concat(name, "sku.\"skuDescriptionLabel\" LIKE ?");
						items.add(String.valueOf(shareFilter.owner.first));
						orWhere = true;
					}
					if (shareFilter.owner.second != null) {
						if (orWhere) {
							name = StringUtils2.concat(name, " OR ");
						}
						name = StringUtils2.concat(name, "sku.\"descriptionReceipt\" LIKE ?");
						items.add(String.valueOf(shareFilter.owner.second));
						orWhere = true;
					}
					if (shareFilter.owner.third != null) {
						if (orWhere) {
							name = StringUtils2.concat(name, " OR ");
						}
						name = StringUtils2.concat(name, "sku.\"barcode\" LIKE ?");
						items.add(String.valueOf(shareFilter.owner.third));
					}
					name = StringUtils2.concat(name, ")");
					where = true;
				}
				if (shareFilter.shared != null) {
					if (where) {
						name = StringUtils2.concat(name, " AND ");
					}
					name = StringUtils2.concat(name, "sku.\"live\" = ?");
					// Boolean filters bind through this helper instead of String.valueOf, which
					// the other clauses use.
					androidx.collection.MixedOutlines.addBooleanArgument(shareFilter.shared, items);
					where = true;
				}
				if (shareFilter.since != null) {
					if (where) {
						name = StringUtils2.concat(name, " AND ");
					}
					// Matches rows whose clock is strictly greater than since.
					name = StringUtils2.concat(name, "sku.\"clock\" > ?");
					items.add(String.valueOf(shareFilter.since));
					where = true;
				}
				if (shareFilter.until != null) {
					if (where) {
						name = StringUtils2.concat(name, " AND ");
					}
					name = StringUtils2.concat(name, "sku.\"clock\" > ?");
					items.add(String.valueOf(shareFilter.until));
					where = true;
				}
				if (shareFilter.from != null) {
					if (where) {
						name = StringUtils2.concat(name, " AND ");
					}
					name = StringUtils2.concat(name, "sku.\"clock\" <= ?");
					items.add(String.valueOf(shareFilter.from));
					where = true;
				}
				if (shareFilter.to != null) {
					if (where) {
						name = StringUtils2.concat(name, " AND ");
					}
					name = StringUtils2.concat(name, "sku.\"clock\" = ?");
					items.add(String.valueOf(shareFilter.to));
					where = true;
				}
				if (shareFilter.hidden != null) {
					if (where) {
						name = StringUtils2.concat(name, " AND ");
					}
					name = StringUtils2.concat(name, "sku.\"local\" = ?");
					androidx.collection.MixedOutlines.addBooleanArgument(shareFilter.hidden, items);
					where = true;
				}
				if (shareFilter.tags != null) {
					if (where) {
						name = StringUtils2.concat(name, " AND ");
					}
					if (shareFilter.tags.length == 0) {
						name = StringUtils2.concat(name, "0=1");
					} else {
						name = StringUtils2.concat(name, "sku.\"externalId\" IN (");
						for (int i = 0; i < shareFilter.tags.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(shareFilter.tags[i], items, i, 1)) {
							if (i > 0) {
								name = StringUtils2.concat(name, ",");
							}
							name = StringUtils2.concat(name, "?");
						}
						name = StringUtils2.concat(name, ")");
					}
					where = true;
				}
				if (shareFilter.pinned != null) {
					if (where) {
						name = StringUtils2.concat(name, " AND ");
					}
					name = StringUtils2.concat(name, "sku.\"inItemList\" = ?");
					androidx.collection.MixedOutlines.addBooleanArgument(shareFilter.pinned, items);
					where = true;
				}
				if (shareFilter.archived != null) {
					if (where) {
						name = StringUtils2.concat(name, " AND ");
					}
					name = StringUtils2.concat(name, "sku.\"salable\" = ?");
					androidx.collection.MixedOutlines.addBooleanArgument(shareFilter.archived, items);
					where = true;
				}
				if (shareFilter.starred != null) {
					if (where) {
						name = StringUtils2.concat(name, " AND ");
					}
					name = StringUtils2.concat(name, "sku.\"itemLive\" = ?");
					androidx.collection.MixedOutlines.addBooleanArgument(shareFilter.starred, items);
					where = true;
				}
				if (shareFilter.roles != null) {
					if (where) {
						name = StringUtils2.concat(name, " AND ");
					}
					if (shareFilter.roles.length == 0) {
						name = StringUtils2.concat(name, "0=1");
					} else {
						name = StringUtils2.concat(name, "sku.\"code\" IN (");
						for (int i = 0; i < shareFilter.roles.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(shareFilter.roles[i], items, i, 1)) {
							if (i > 0) {
								name = StringUtils2.concat(name, ",");
							}
							name = StringUtils2.concat(name, "?");
						}
						name = StringUtils2.concat(name, ")");
					}
					where = true;
				}
				if (shareFilter.enabled != null) {
					if (where) {
						name = StringUtils2.concat(name, " AND ");
					}
					name = StringUtils2.concat(name, "sku.\"notMenu\" = ?");
					androidx.collection.MixedOutlines.addBooleanArgument(shareFilter.enabled, items);
					where = true;
				}
				if (shareFilter.visible != null) {
					if (where) {
						name = StringUtils2.concat(name, " AND ");
					}
					name = StringUtils2.concat(name, "sku.\"notComposition\" = ?");
					androidx.collection.MixedOutlines.addBooleanArgument(shareFilter.visible, items);
				}
			}
		}
		// With null criteria or an empty filter, name stays empty and items holds no arguments, so
		// the query has no WHERE clause and returns all rows.
		return new NamedList(name, items);
	}

	/**
	 * Runs one complete read; the returned QueryResult carries the cursor's row count together
	 * with the rows read.
	 */
	public final QueryResult query(FieldSelection fieldSelection, SortOrder sortOrder, ShareFilter params) throws AppException {
		System.currentTimeMillis();
		Cursor c = null;
		try {
			// Rows whose index is below offset are skipped; at 0 every row is read.
			Integer offset = 0;
			String[] columns = columnNames(fieldSelection);
			NamedList selection = buildSelection(params);
			String where = selection.name;
			LinkedList<String> selectionArgs = selection.items;
			String[] whereData = selectionArgs.toArray(new String[selectionArgs.size()]);
			String orderBy = buildOrderBy(sortOrder);
			String table = tableName();
			if (Log.isLoggable(SkuRetriever.TAG, Log.DEBUG)) {
				Arrays.toString(columns);
			}
			// This call is outside the inner try, so a failure here propagates unwrapped, while
			// failures while reading rows arrive wrapped in AppException.
			c = database.query(table, columns, where, whereData, null, null, orderBy);

			// ########## compute count ##########
			int count = c.getCount();
			// On an empty result the cursor is already after the last row, so the loop below does
			// not run and the result has count 0 and an empty list.
			c.moveToFirst();

			// ########## start iterating ##########
			int i = 0;
			// Sized to the cursor's count, the most rows the loop can add.
			ArrayList<DAOSkuImpl> results = new ArrayList<DAOSkuImpl>(count);
			try {
				// Stops either when the cursor passes the last row or once count rows have been
				// collected, whichever comes first.
				while (!c.isAfterLast() && results.size() < count) {
					if (i >= offset) {
						results.add(readSku(c, fieldSelection));
					}
					i++;
					c.moveToNext();
				}
				c.close();
				return new QueryResult(count, results);
			} catch (Throwable t) {
				// Any Throwable thrown while reading rows, including Errors, is rethrown wrapped
				// in AppException.
				throw new AppException(t);
			}
		} finally {
			// Closes the cursor on every path, including when reading fails before the close
			// inside the inner block.
			if (c != null) {
				c.close();
			}
			if (Log.isLoggable(SkuRetriever.TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
	}

	/**
	 * The handle is kept as given and used by every call to query; it must be open when query
	 * runs.
	 */
	public SkuRetriever(SQLiteDatabase database) {
		this.database = database;
	}
	
}
