/*
 * Turns category entities into SQLite column values and runs filtered updates on the category
 * table. There are two converters. One reads the implementation class and leaves out null fields.
 * The other reads the interface, writes only the fields a FieldSelection picks, and stores an
 * explicit NULL for a picked field that is null. buildWhereClause turns a PermissionFilter into a
 * SQL condition with '?' placeholders and a matching argument list, appending text and arguments
 * together so they stay in step. update combines the selected values with that condition, runs one
 * UPDATE on the shared database handle, and wraps failures in AppException.
 */
package app.db2;

import app.criteria.ItemFlagColumns;
import app.criteria.impl.PermissionFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.selection.FieldSelection;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.items.entity.DAOCategory;
import com.torvifen.cassanova.dal.items.entity.impl.DAOCategoryImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 * SQLite data manager for entity {@link DAOCategory}.
 */
public final class CategoryWriter {

	/**
	 * Log tag that update checks with Log.isLoggable before its timing block.
	 */
	public static final String TAG = "SQLITE_MANAGE";

	static {
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	}

	/**
	 * Handle that every update runs on; nothing in this class opens or closes it, so the caller
	 * owns its lifetime.
	 */
	public final SQLiteDatabase database;

	public CategoryWriter(SQLiteDatabase database) {

		this.database = database;
	}

	/**
	 * Maps each non-null field of the implementation object to its quoted column name. Null fields
	 * are left out entirely rather than stored as NULL, so a write built from these values does
	 * not touch those columns.
	 */
	public static ContentValues implToContentValues(DAOCategoryImpl category) {

		ContentValues contentValues = new ContentValues();
		if (category.id != null) contentValues.put("\"id\"", category.id);
		if (category.description != null) contentValues.put("\"description\"", category.description);
		if (category.local != null) contentValues.put("\"local\"", category.local);
		if (category.externalId != null) contentValues.put("\"externalId\"", category.externalId);
		if (category.position != null) contentValues.put("\"position\"", category.position);
		if (category.ristoEnabled != null) contentValues.put("\"ristoEnabled\"", category.ristoEnabled);
		if (category.inItemList != null) contentValues.put("\"inItemList\"", category.inItemList);
		if (category.enableForSale != null) contentValues.put("\"enableForSale\"", category.enableForSale);
		if (category.visibleInItemList != null) contentValues.put("\"visibleInItemList\"", category.visibleInItemList);
		if (category.enableForECommerce != null) contentValues.put("\"enableForECommerce\"", category.enableForECommerce);
		if (category.enableForMobileCommerce != null) contentValues.put("\"enableForMobileCommerce\"", category.enableForMobileCommerce);
		if (category.enableForSelfOrderMenu != null) contentValues.put("\"enableForSelfOrderMenu\"", category.enableForSelfOrderMenu);
		if (category.enableForKiosk != null) contentValues.put("\"enableForKiosk\"", category.enableForKiosk);
		if (category.imageUrl != null) contentValues.put("\"imageUrl\"", category.imageUrl);
		if (category.mobileCommercePosition != null) contentValues.put("\"mobileCommercePosition\"", category.mobileCommercePosition);
		if (category.localizedDescription != null) contentValues.put("\"localizedDescription\"", category.localizedDescription);
		if (category.salesHidden != null) contentValues.put("\"salesHidden\"", category.salesHidden);
		if (category.getClock() != null) contentValues.put("\"clock\"", category.getClock());
		// lastUpdate is stored in seconds
		if (category.getLastUpdate() != null) contentValues.put("\"lastUpdate\"", category.getLastUpdate().getTime() / 1000);
		if (category.getLive() != null) contentValues.put("\"live\"", category.getLive());
		return contentValues;
	}

	/**
	 * Builds the values for update. Only fields the selection picks are included, and a picked
	 * field whose value is null is written as an explicit NULL, which clears that column instead
	 * of leaving it alone. Unpicked fields are omitted and keep their stored values. The id column
	 * is treated like any other field, so when it is picked an update rewrites the id of every
	 * matching row.
	 */
	public static ContentValues categoryToContentValues(DAOCategory category, FieldSelection fieldSelection) {

		ContentValues values = new ContentValues();
		if (FieldFilter.isSelected("id", fieldSelection)) {
			if (category.getId() != null) {
				values.put("\"id\"", category.getId());
			} else {
				values.putNull("\"id\"");
			}
		}
		if (FieldFilter.isSelected("description", fieldSelection)) {
			if (category.getDescription() != null) {
				values.put("\"description\"", category.getDescription());
			} else {
				values.putNull("\"description\"");
			}
		}
		if (FieldFilter.isSelected("local", fieldSelection)) {
			if (category.getLocal() != null) {
				values.put("\"local\"", category.getLocal());
			} else {
				values.putNull("\"local\"");
			}
		}
		if (FieldFilter.isSelected("externalId", fieldSelection)) {
			if (category.getExternalId() != null) {
				values.put("\"externalId\"", category.getExternalId());
			} else {
				values.putNull("\"externalId\"");
			}
		}
		if (FieldFilter.isSelected("position", fieldSelection)) {
			if (category.getPosition() != null) {
				values.put("\"position\"", category.getPosition());
			} else {
				values.putNull("\"position\"");
			}
		}
		if (FieldFilter.isSelected("ristoEnabled", fieldSelection)) {
			if (category.getRistoEnabled() != null) {
				values.put("\"ristoEnabled\"", category.getRistoEnabled());
			} else {
				values.putNull("\"ristoEnabled\"");
			}
		}
		if (FieldFilter.isSelected("inItemList", fieldSelection)) {
			if (category.getInItemList() != null) {
				values.put("\"inItemList\"", category.getInItemList());
			} else {
				values.putNull("\"inItemList\"");
			}
		}
		if (FieldFilter.isSelected("enableForSale", fieldSelection)) {
			if (category.getEnableForSale() != null) {
				values.put("\"enableForSale\"", category.getEnableForSale());
			} else {
				values.putNull("\"enableForSale\"");
			}
		}
		if (FieldFilter.isSelected("visibleInItemList", fieldSelection)) {
			if (category.getVisibleInItemList() != null) {
				values.put("\"visibleInItemList\"", category.getVisibleInItemList());
			} else {
				values.putNull("\"visibleInItemList\"");
			}
		}
		if (FieldFilter.isSelected("enableForECommerce", fieldSelection)) {
			if (category.getEnableForECommerce() != null) {
				values.put("\"enableForECommerce\"", category.getEnableForECommerce());
			} else {
				values.putNull("\"enableForECommerce\"");
			}
		}
		if (FieldFilter.isSelected("enableForMobileCommerce", fieldSelection)) {
			if (category.getEnableForMobileCommerce() != null) {
				values.put("\"enableForMobileCommerce\"", category.getEnableForMobileCommerce());
			} else {
				values.putNull("\"enableForMobileCommerce\"");
			}
		}
		if (FieldFilter.isSelected("enableForSelfOrderMenu", fieldSelection)) {
			if (category.getEnableForSelfOrderMenu() != null) {
				values.put("\"enableForSelfOrderMenu\"", category.getEnableForSelfOrderMenu());
			} else {
				values.putNull("\"enableForSelfOrderMenu\"");
			}
		}
		if (FieldFilter.isSelected("enableForKiosk", fieldSelection)) {
			if (category.getEnableForKiosk() != null) {
				values.put("\"enableForKiosk\"", category.getEnableForKiosk());
			} else {
				values.putNull("\"enableForKiosk\"");
			}
		}
		if (FieldFilter.isSelected("imageUrl", fieldSelection)) {
			if (category.getImageUrl() != null) {
				values.put("\"imageUrl\"", category.getImageUrl());
			} else {
				values.putNull("\"imageUrl\"");
			}
		}
		if (FieldFilter.isSelected("mobileCommercePosition", fieldSelection)) {
			if (category.getMobileCommercePosition() != null) {
				values.put("\"mobileCommercePosition\"", category.getMobileCommercePosition());
			} else {
				values.putNull("\"mobileCommercePosition\"");
			}
		}
		if (FieldFilter.isSelected("localizedDescription", fieldSelection)) {
			if (category.getLocalizedDescription() != null) {
				values.put("\"localizedDescription\"", category.getLocalizedDescription());
			} else {
				values.putNull("\"localizedDescription\"");
			}
		}
		if (FieldFilter.isSelected("salesHidden", fieldSelection)) {
			if (category.getSalesHidden() != null) {
				values.put("\"salesHidden\"", category.getSalesHidden());
			} else {
				values.putNull("\"salesHidden\"");
			}
		}
		if (FieldFilter.isSelected("clock", fieldSelection)) {
			if (category.getClock() != null) {
				values.put("\"clock\"", category.getClock());
			} else {
				values.putNull("\"clock\"");
			}
		}
		if (FieldFilter.isSelected("lastUpdate", fieldSelection)) {
			if (category.getLastUpdate() != null) {
				// Date milliseconds are divided by 1000 with integer division, so whole seconds
				// are stored and the remainder is dropped: 12345 ms becomes 12.
				values.put("\"lastUpdate\"", category.getLastUpdate().getTime() / 1000);
			} else {
				values.putNull("\"lastUpdate\"");
			}
		}
		if (FieldFilter.isSelected("live", fieldSelection)) {
			if (category.getLive() != null) {
				values.put("\"live\"", category.getLive());
			} else {
				values.putNull("\"live\"");
			}
		}
		return values;
	}

	/**
	 * Builds an AND-joined condition from a PermissionFilter and returns the clause text with the
	 * arguments for its '?' marks, in the same order. A null or empty filter gives an empty clause
	 * and no arguments. The criteria must really be a PermissionFilter, because the cast throws
	 * ClassCastException for any other ItemFlagColumns implementation.
	 */
	public static NamedList buildWhereClause(ItemFlagColumns criteria) {

		// Records whether a condition has already been written, so every later one is preceded by
		// " AND " and the first one is not.
		boolean isWhereClauseConditionsPresent = false;
		String namedString = "";
		// Arguments are appended in the same order as their placeholders. If the blocks below are
		// reordered, each block's text and its arguments must move together.
		LinkedList<String> argsToUse = new LinkedList<String>();
		PermissionFilter filter = (PermissionFilter) criteria;
		if (filter != null && !filter.isEmpty()) {
			// A null id array adds no condition. An empty array adds 0=1, which no row satisfies,
			// so an empty list means match nothing rather than match all.
			if (filter.ids != null) {
				if (isWhereClauseConditionsPresent) {
					namedString = StringUtils2.concat(namedString, " AND ");
				}
				if (filter.ids.length == 0) {
					namedString = StringUtils2.concat(namedString, "0=1");
				} else {
					namedString = StringUtils2.concat(namedString, "\"id\" IN (");
					// Writes one placeholder per id, comma-separated: ids {"a","b"} give "id" IN
					// (?,?) with arguments a and b.
					for (int index = 0; index < filter.ids.length; index++) {
						if (index > 0) namedString = StringUtils2.concat(namedString, ",");
						namedString = StringUtils2.concat(namedString, "?");
						argsToUse.add(filter.ids[index]);
					}
					namedString = StringUtils2.concat(namedString, ")");
				}
				isWhereClauseConditionsPresent = true;
			}
			if (filter.owner != null) {
				if (isWhereClauseConditionsPresent) {
					namedString = StringUtils2.concat(namedString, " AND ");
				}
				// The owner value is bound as the LIKE pattern exactly as String.valueOf renders
				// it, so any % or _ wildcards must already be part of it.
				namedString = StringUtils2.concat(namedString, "\"description\" LIKE ?");
				argsToUse.add(String.valueOf(filter.owner));
				isWhereClauseConditionsPresent = true;
			}
			if (filter.active != null) {
				if (isWhereClauseConditionsPresent) {
					namedString = StringUtils2.concat(namedString, " AND ");
				}
				namedString = StringUtils2.concat(namedString, "\"live\" = ?");
				// The Boolean goes through addBooleanArgument, which appends the argument for this
				// placeholder to the list.
				androidx.collection.MixedOutlines.addBooleanArgument(filter.active, argsToUse);
				isWhereClauseConditionsPresent = true;
			}
			if (filter.live != null) {
				if (isWhereClauseConditionsPresent) {
					namedString = StringUtils2.concat(namedString, " AND ");
				}
				namedString = StringUtils2.concat(namedString, "\"local\" = ?");
				// Each Boolean filter follows the same shape: when it is non-null it adds one
				// equality test on the column named in its text, whatever the filter field itself
				// is called.
				androidx.collection.MixedOutlines.addBooleanArgument(filter.live, argsToUse);
				isWhereClauseConditionsPresent = true;
			}
			if (filter.locked != null) {
				if (isWhereClauseConditionsPresent) {
					namedString = StringUtils2.concat(namedString, " AND ");
				}
				namedString = StringUtils2.concat(namedString, "\"ristoEnabled\" = ?");
				androidx.collection.MixedOutlines.addBooleanArgument(filter.locked, argsToUse);
				isWhereClauseConditionsPresent = true;
			}
			if (filter.clockFrom != null) {
				if (isWhereClauseConditionsPresent) {
					namedString = StringUtils2.concat(namedString, " AND ");
				}
				// Clock conditions bind the decimal text of the number produced by String.valueOf.
				namedString = StringUtils2.concat(namedString, "\"clock\" > ?");
				argsToUse.add(String.valueOf(filter.clockFrom));
				isWhereClauseConditionsPresent = true;
			}
			if (filter.clockTo != null) {
				if (isWhereClauseConditionsPresent) {
					namedString = StringUtils2.concat(namedString, " AND ");
				}
				namedString = StringUtils2.concat(namedString, "\"clock\" > ?");
				argsToUse.add(String.valueOf(filter.clockTo));
				isWhereClauseConditionsPresent = true;
			}
			if (filter.clockAt != null) {
				if (isWhereClauseConditionsPresent) {
					namedString = StringUtils2.concat(namedString, " AND ");
				}
				namedString = StringUtils2.concat(namedString, "\"clock\" <= ?");
				argsToUse.add(String.valueOf(filter.clockAt));
				isWhereClauseConditionsPresent = true;
			}
			if (filter.clockSince != null) {
				if (isWhereClauseConditionsPresent) {
					namedString = StringUtils2.concat(namedString, " AND ");
				}
				namedString = StringUtils2.concat(namedString, "\"clock\" = ?");
				argsToUse.add(String.valueOf(filter.clockSince));
				isWhereClauseConditionsPresent = true;
			}
			if (filter.roleIds != null) {
				if (isWhereClauseConditionsPresent) {
					namedString = StringUtils2.concat(namedString, " AND ");
				}
				// Applies the same null-versus-empty rule as ids, here to the externalId column.
				if (filter.roleIds.length == 0) {
					namedString = StringUtils2.concat(namedString, "0=1");
				} else {
					namedString = StringUtils2.concat(namedString, "\"externalId\" IN (");
					for (int index = 0; index < filter.roleIds.length; index++) {
						if (index > 0) namedString = StringUtils2.concat(namedString, ",");
						namedString = StringUtils2.concat(namedString, "?");
						argsToUse.add(filter.roleIds[index]);
					}
					namedString = StringUtils2.concat(namedString, ")");
				}
				isWhereClauseConditionsPresent = true;
			}
			if (filter.hidden != null) {
				if (isWhereClauseConditionsPresent) {
					namedString = StringUtils2.concat(namedString, " AND ");
				}
				namedString = StringUtils2.concat(namedString, "\"inItemList\" = ?");
				androidx.collection.MixedOutlines.addBooleanArgument(filter.hidden, argsToUse);
				isWhereClauseConditionsPresent = true;
			}
			if (filter.archived != null) {
				if (isWhereClauseConditionsPresent) {
					namedString = StringUtils2.concat(namedString, " AND ");
				}
				namedString = StringUtils2.concat(namedString, "\"enableForSale\" = ?");
				androidx.collection.MixedOutlines.addBooleanArgument(filter.archived, argsToUse);
				isWhereClauseConditionsPresent = true;
			}
			if (filter.pinned != null) {
				if (isWhereClauseConditionsPresent) {
					namedString = StringUtils2.concat(namedString, " AND ");
				}
				namedString = StringUtils2.concat(namedString, "\"visibleInItemList\" = ?");
				androidx.collection.MixedOutlines.addBooleanArgument(filter.pinned, argsToUse);
				isWhereClauseConditionsPresent = true;
			}
			// This group is added only when the sub-filter has at least one of its two parts. Both
			// parts sit inside one pair of parentheses joined by OR, so the group counts as a
			// single AND term.
			if (filter.ownerFilter != null && (filter.ownerFilter.values != null || filter.ownerFilter.negated != null)) {
				if (isWhereClauseConditionsPresent) {
					namedString = StringUtils2.concat(namedString, " AND ");
				}
				namedString = StringUtils2.concat(namedString, "(");
				boolean otherConditionsPresent = false;
				if (filter.ownerFilter.values != null) {
					if (filter.ownerFilter.values.length == 0) {
						namedString = StringUtils2.concat(namedString, "0=1");
					} else {
						namedString = StringUtils2.concat(namedString, "\"id\" IN (");
						for (int index = 0; index < filter.ownerFilter.values.length; index++) {
							if (index > 0) namedString = StringUtils2.concat(namedString, ",");
							namedString = StringUtils2.concat(namedString, "?");
							argsToUse.add(filter.ownerFilter.values[index]);
						}
						namedString = StringUtils2.concat(namedString, ")");
					}
					otherConditionsPresent = true;
				}
				// With values {"x"} and negated set, the group reads ("id" IN (?) OR "local" = ?).
				// With an empty values array it becomes (0=1 OR "local" = ?), so only the local
				// test can match.
				if (filter.ownerFilter.negated != null) {
					if (otherConditionsPresent) {
						namedString = StringUtils2.concat(namedString, " OR ");
					}
					namedString = StringUtils2.concat(namedString, "\"local\" = ?");
					androidx.collection.MixedOutlines.addBooleanArgument(filter.ownerFilter.negated, argsToUse);
				}
				namedString = StringUtils2.concat(namedString, ")");
				isWhereClauseConditionsPresent = true;
			}
			if (filter.checked != null) {
				if (isWhereClauseConditionsPresent) {
					namedString = StringUtils2.concat(namedString, " AND ");
				}
				namedString = StringUtils2.concat(namedString, "\"enableForSelfOrderMenu\" = ?");
				androidx.collection.MixedOutlines.addBooleanArgument(filter.checked, argsToUse);
				isWhereClauseConditionsPresent = true;
			}
			if (filter.starred != null) {
				if (isWhereClauseConditionsPresent) {
					namedString = StringUtils2.concat(namedString, " AND ");
				}
				namedString = StringUtils2.concat(namedString, "\"enableForKiosk\" = ?");
				androidx.collection.MixedOutlines.addBooleanArgument(filter.starred, argsToUse);
				isWhereClauseConditionsPresent = true;
			}
			if (filter.expired != null) {
				if (isWhereClauseConditionsPresent) {
					namedString = StringUtils2.concat(namedString, " AND ");
				}
				namedString = StringUtils2.concat(namedString, "\"salesHidden\" = ?");
				androidx.collection.MixedOutlines.addBooleanArgument(filter.expired, argsToUse);
				isWhereClauseConditionsPresent = true;
			}
		}
		// NamedList carries the clause text and the argument list; update turns the list into the
		// array that SQLite expects.
		return new NamedList(namedString, argsToUse);
	}

	/**
	 * Writes the selected fields of the given category to every row matching the selection and
	 * returns the number of rows changed. An empty clause produces no WHERE condition, so every
	 * row in the table is updated.
	 */
	public final Integer update(PermissionFilter selection, DAOCategory category, FieldSelection fieldSelection) throws AppException {

		long startedAt = System.currentTimeMillis();
		try {
			Integer result;
			String whereToUse;
			ContentValues contentValuesToUse = categoryToContentValues(category, fieldSelection);
			NamedList namedList = buildWhereClause(selection);
			whereToUse = namedList.name;
			// Copies the argument list into an array, keeping the order in which the placeholders
			// were written.
			final String[] _argsToUse = namedList.items.toArray(new String[namedList.items.size()]);
			try {
				// CONFLICT_FAIL makes a constraint violation abort this statement with an error.
				// That error is rethrown wrapped in AppException, like any other Throwable here.
				// An empty value set, produced by a selection that picks no field, also fails at
				// this call.
				int _result = database.updateWithOnConflict("category", contentValuesToUse, whereToUse, _argsToUse, SQLiteDatabase.CONFLICT_FAIL);
				result = _result;
			} catch (Throwable _e) {
				throw new AppException(_e);
			}
			return result;
		} finally {
			if (Log.isLoggable(TAG, Log.INFO)) {
				long timeSpent = System.currentTimeMillis() - startedAt;
			}
		}
	}
}
