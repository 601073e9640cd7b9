/*
 * Reads rows of the SQLite table item_list_binding and turns each one into a
 * DAOItemListBindingImpl. query drives the work: it asks projection for the column list, selection
 * for the WHERE text and its arguments, and sortOrder for the ORDER BY text, then runs them
 * through the shared database. Each cursor row goes through fromCursor with the same
 * FieldSelection that shaped the projection, so fromCursor only reads columns that were actually
 * requested. The caller gets the row count and the mapped list back in a QueryResult.
 */
package app.dal.sqlite2;

import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;
import androidx.collection.j;

import app.criteria.Clearable;
import app.criteria.impl.SearchFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;

import com.torvifen.cassanova.app.dal.listini.entity.impl.DAOItemListBindingImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class ItemListBindingQuery {

	public static final String TAG = "SQLITE_RETRIEVE";

	/**
	 * Given once by the constructor and used only by query; this class never opens or closes the
	 * database itself.
	 */
	public final SQLiteDatabase database;

	static {
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	}

	public ItemListBindingQuery(SQLiteDatabase database) {
		super();
		this.database = database;
	}

	/**
	 * Builds one binding from the cursor's current row. id is read without a field check because
	 * projection always includes it. Every other column is read only if FieldFilter.includes
	 * allows it, because a column left out of the projection has no index in the cursor. SQL NULL
	 * and columns that were not requested both come back as Java null. lastUpdate is read through
	 * readScaledLong with a factor of 1000, matching how the writer stores it as getTime() / 1000.
	 * live becomes true for any non-zero integer.
	 */
	public static DAOItemListBindingImpl fromCursor(Cursor cursor, FieldSelection fields) {
		return new DAOItemListBindingImpl(
				cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id")),
				FieldFilter.includes("idItemList", fields) && !cursor.isNull(cursor.getColumnIndex("idItemList")) ? cursor.getString(cursor.getColumnIndex("idItemList")) : null,
				FieldFilter.includes("idItem", fields) && !cursor.isNull(cursor.getColumnIndex("idItem")) ? cursor.getString(cursor.getColumnIndex("idItem")) : null,
				FieldFilter.includes("idCategory", fields) && !cursor.isNull(cursor.getColumnIndex("idCategory")) ? cursor.getString(cursor.getColumnIndex("idCategory")) : null,
				FieldFilter.includes("clock", fields) && !cursor.isNull(cursor.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock") : null,
				FieldFilter.includes("lastUpdate", fields) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null,
				FieldFilter.includes("live", fields) && !cursor.isNull(cursor.getColumnIndex("live")) ? Boolean.valueOf(cursor.getInt(cursor.getColumnIndex("live")) != 0) : null);
	}

	public final String[] projection(FieldSelection fields) {
		// The list starts with the id column so fromCursor can always read it. Every column is
		// qualified with the table name and quoted.
		final LinkedList<String> projection = androidx.compose.animation.ColumnListHelpers.listOfColumn("item_list_binding.\"id\"");
		if (FieldFilter.includes("idItemList", fields)) {
			projection.add("item_list_binding.\"idItemList\"");
		}
		if (FieldFilter.includes("idItem", fields)) {
			projection.add("item_list_binding.\"idItem\"");
		}
		if (FieldFilter.includes("idCategory", fields)) {
			projection.add("item_list_binding.\"idCategory\"");
		}
		if (FieldFilter.includes("clock", fields)) {
			projection.add("item_list_binding.\"clock\"");
		}
		if (FieldFilter.includes("lastUpdate", fields)) {
			projection.add("item_list_binding.\"lastUpdate\"");
		}
		if (FieldFilter.includes("live", fields)) {
			projection.add("item_list_binding.\"live\"");
		}
		// The order of the columns does not matter to fromCursor, because it looks each one up by
		// name.
		return projection.toArray(new String[projection.size()]);
	}

	/**
	 * Joins the sort keys, in the order keySet returns them, with ", " between them. Only an
	 * Integer -1 adds DESC; any other value keeps SQLite's ascending default. For example, keys
	 * name→1 and clock→-1 give item_list_binding."name", item_list_binding."clock" DESC. A null or
	 * empty order yields "".
	 */
	public final String sortOrder(SortOrder order) {
		String sortOrder = "";
		if (order != null && order.size() > 0) {
			boolean first = true;
			for (String column : order.keySet()) {
				if (!first) {
					sortOrder = StringUtils2.concat(sortOrder, ", ");
				}
				sortOrder = android.support.v4.media.StringConcatHelpers.concat(sortOrder, "item_list_binding.\"", column, "\"");
				// -1 sorts the column descending
				if (order.get(column) instanceof Integer && order.get(column).equals(-1)) {
					sortOrder = StringUtils2.concat(sortOrder, " DESC");
				}
				first = false;
			}
		}
		return sortOrder;
	}

	/**
	 * Builds the WHERE text and its positional arguments together, so each "?" lines up with the
	 * next entry in parameters. Every criterion that is present is joined with AND. For example,
	 * ids {a,b} plus active give item_list_binding."id" IN (?,?) AND item_list_binding."live" = ?
	 * with arguments a, b and the boolean's argument. A null or empty filter gives "" and no
	 * arguments.
	 */
	public final NamedList selection(Clearable searchFilter) {
		final LinkedList<String> parameters = new LinkedList<>();
		String selection = "";
		// The Clearable is cast to SearchFilter throughout, so any other implementation fails with
		// ClassCastException.
		if (searchFilter != null && !((SearchFilter) searchFilter).isEmpty()) {
			boolean first = true;
			if (((SearchFilter) searchFilter).ids != null) {
				if (((SearchFilter) searchFilter).ids.length == 0) {
					// an empty list matches no rows
					selection = "0=1";
				} else {
					selection = StringUtils2.concat(selection, "item_list_binding.\"id\" IN (");
					// The loop step takes the current element and the argument list and returns
					// the next index. The body only writes the matching "?" and the commas between
					// them.
					for (int i = 0; i < ((SearchFilter) searchFilter).ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((SearchFilter) searchFilter).ids[i], parameters, i, 1)) {
						if (i > 0) {
							selection = StringUtils2.concat(selection, ",");
						}
						selection = StringUtils2.concat(selection, "?");
					}
					selection = StringUtils2.concat(selection, ")");
				}
				first = false;
			}
			if (((SearchFilter) searchFilter).names != null) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				if (((SearchFilter) searchFilter).names.length == 0) {
					selection = StringUtils2.concat(selection, "0=1");
				} else {
					selection = StringUtils2.concat(selection, "item_list_binding.\"idItemList\" IN (");
					for (int i = 0; i < ((SearchFilter) searchFilter).names.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((SearchFilter) searchFilter).names[i], parameters, i, 1)) {
						if (i > 0) {
							selection = StringUtils2.concat(selection, ",");
						}
						selection = StringUtils2.concat(selection, "?");
					}
					selection = StringUtils2.concat(selection, ")");
				}
				first = false;
			}
			if (((SearchFilter) searchFilter).tags != null) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				if (((SearchFilter) searchFilter).tags.length == 0) {
					selection = StringUtils2.concat(selection, "0=1");
				} else {
					selection = StringUtils2.concat(selection, "item_list_binding.\"idItem\" IN (");
					for (int i = 0; i < ((SearchFilter) searchFilter).tags.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((SearchFilter) searchFilter).tags[i], parameters, i, 1)) {
						if (i > 0) {
							selection = StringUtils2.concat(selection, ",");
						}
						selection = StringUtils2.concat(selection, "?");
					}
					selection = StringUtils2.concat(selection, ")");
				}
				first = false;
			}
			if (((SearchFilter) searchFilter).roles != null) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				if (((SearchFilter) searchFilter).roles.length == 0) {
					selection = StringUtils2.concat(selection, "0=1");
				} else {
					selection = StringUtils2.concat(selection, "item_list_binding.\"idCategory\" IN (");
					for (int i = 0; i < ((SearchFilter) searchFilter).roles.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((SearchFilter) searchFilter).roles[i], parameters, i, 1)) {
						if (i > 0) {
							selection = StringUtils2.concat(selection, ",");
						}
						selection = StringUtils2.concat(selection, "?");
					}
					selection = StringUtils2.concat(selection, ")");
				}
				first = false;
			}
			if (((SearchFilter) searchFilter).since != null) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				selection = StringUtils2.concat(selection, "item_list_binding.\"lastUpdate\" = ?");
				// The date is added to the arguments with a factor of 1000, in line with the
				// seconds scale the writer uses for lastUpdate.
				j.addDateArgument(((SearchFilter) searchFilter).since, 1000L, parameters);
				first = false;
			}
			if (((SearchFilter) searchFilter).active != null) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				selection = StringUtils2.concat(selection, "item_list_binding.\"live\" = ?");
				MixedOutlines.addBooleanArgument(((SearchFilter) searchFilter).active, parameters);
				first = false;
			}
			if (((SearchFilter) searchFilter).from != null) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				selection = StringUtils2.concat(selection, "item_list_binding.\"clock\" > ?");
				// Numeric bounds are passed as their string form because the selection arguments
				// are all strings.
				parameters.add(String.valueOf(((SearchFilter) searchFilter).from));
				first = false;
			}
			if (((SearchFilter) searchFilter).until != null) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				selection = StringUtils2.concat(selection, "item_list_binding.\"clock\" > ?");
				parameters.add(String.valueOf(((SearchFilter) searchFilter).until));
				first = false;
			}
			if (((SearchFilter) searchFilter).low != null) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				selection = StringUtils2.concat(selection, "item_list_binding.\"clock\" <= ?");
				parameters.add(String.valueOf(((SearchFilter) searchFilter).low));
				first = false;
			}
			if (((SearchFilter) searchFilter).high != null) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				selection = StringUtils2.concat(selection, "item_list_binding.\"clock\" = ?");
				parameters.add(String.valueOf(((SearchFilter) searchFilter).high));
				first = false;
			}
			// value and extra must be Booleans, or the cast throws. Only true adds an IS NULL
			// test; false and null add nothing.
			Boolean value = (Boolean) ((SearchFilter) searchFilter).value;
			if (value != null && value) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				selection = StringUtils2.concat(selection, "item_list_binding.\"idItem\" IS NULL");
				first = false;
			}
			Boolean extra = (Boolean) ((SearchFilter) searchFilter).extra;
			if (extra != null && extra) {
				if (!first) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				selection = StringUtils2.concat(selection, "item_list_binding.\"idCategory\" IS NULL");
			}
		}
		// The NamedList carries the clause as name and the arguments as items, which query turns
		// into a String array.
		return new NamedList(selection, parameters);
	}

	/**
	 * Runs one query that combines the three builders and loads every matching row into memory.
	 * Any failure closes the cursor and ends up as an exception to the caller. No rows gives a
	 * QueryResult with count 0 and an empty list.
	 */
	public final QueryResult query(FieldSelection fields, SortOrder order, SearchFilter searchFilter) throws AppException {
		System.currentTimeMillis();

		int index = 0;
		Cursor databaseCursor = null;
		QueryResult result;

		try {
			// rows before this index are skipped
			Integer offset = 0;
			final String[] projection = projection(fields);
			final NamedList selection = selection(searchFilter);
			String selectionClause = selection.name;
			String[] selectionClauseParameters = selection.items.toArray(new String[selection.items.size()]);
			String sortOrder = sortOrder(order);

			if (Log.isLoggable(TAG, Log.DEBUG)) {
				Arrays.toString(projection);
			}
			// groupBy and having are unused, so the builders' clauses are the only shaping applied
			// to the query.
			databaseCursor = database.query("item_list_binding", projection, selectionClause, selectionClauseParameters, null, null, sortOrder);

			// The count from getCount is both the reported total and the capacity of the list.
			// Since offset is 0, the list ends up the same size.
			final Integer totalCount = databaseCursor.getCount();

			// On an empty cursor this leaves it after the last row, so the loop body never runs.
			databaseCursor.moveToFirst();

			final List<DAOItemListBindingImpl> bindings = new ArrayList<>(totalCount);

			try {
				// The size check caps the list at the count even if the cursor moved on further.
				while (!databaseCursor.isAfterLast() && bindings.size() < totalCount) {
					if (index >= offset) {
						bindings.add(fromCursor(databaseCursor, fields));
					}
					index++;
					databaseCursor.moveToNext();
				}

				databaseCursor.close();

				result = new QueryResult(totalCount, bindings);
			} catch (Throwable exception) {
				throw new AppException(exception);
			}
		} catch (Throwable exception) {

			// Releases the cursor on any failure. The cursor is null when the failure happened
			// before database.query returned.
			if (databaseCursor != null) {
				databaseCursor.close();
			}

			if (Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
			throw exception;
		}

		databaseCursor.close();

		if (Log.isLoggable(TAG, Log.INFO)) {
			System.currentTimeMillis();
		}
		return result;
	}

}
