/*
 * Maps DAOCoverChargeImpl beans to SQLite column values and updates the rows chosen by a Criteria.
 * buildWhereClause turns the criteria into a parameterised WHERE clause plus its bound strings,
 * returned together in a NamedList. update combines that clause with toContentValuesWithNulls. The
 * public database and tableName fields must be assigned before update is called.
 */
package app.database2;

import app.dao.AppException;
import app.dao.NamedList;
import app.filter.Criteria;
import app.util.SqlUtils;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.risto.entity.impl.DAOCoverChargeImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class CoverChargeSqliteManager {
	public static final String TAG = "SQLITE_MANAGE";

	/**
	 * update uses these unchecked, so a null database fails inside its try block and surfaces as
	 * an AppException.
	 */
	public SQLiteDatabase database;
	public String tableName;

	private static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat(
			"yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

	/**
	 * Copies only non-null fields, so a column whose field is null is absent from the values and
	 * the statement does not set it.
	 */
	public static ContentValues toContentValues(DAOCoverChargeImpl bean) {
		ContentValues contentValues = new ContentValues();
		if (bean.id != null) {
			// Column names are double-quoted as SQL identifiers.
			contentValues.put("\"id\"", bean.id);
		}
		if (bean.description != null) {
			contentValues.put("\"descr\"", bean.description);
		}
		if (bean.price != null) {
			contentValues.put("\"price\"", bean.price
					.toPlainString());
		}
		if (bean.idDepartment != null) {
			contentValues.put("\"idDepartment\"",
					bean.idDepartment);
		}
		if (bean.localizedDescription != null) {
			contentValues.put("\"localizedDescription\"",
					bean.localizedDescription);
		}
		if (bean.getClock() != null) {
			contentValues.put("\"clock\"", bean.getClock());
		}
		if (bean.getLastUpdate() != null) {
			contentValues.put("\"lastUpdate\"",
					bean.getLastUpdate().getTime() / 1000);
		}
		if (bean.getLive() != null) {
			contentValues.put("\"live\"", bean.getLive());
		}
		return contentValues;
	}

	/**
	 * Each null field is written as an explicit NULL, so an update clears that column instead of
	 * skipping it.
	 */
	public static ContentValues toContentValuesWithNulls(
			DAOCoverChargeImpl bean) {
		ContentValues contentValues = new ContentValues();
		if (bean.id != null) {
			contentValues.put("\"id\"", bean.id);
		}
		else {
			contentValues.putNull("\"id\"");
		}
		if (bean.description != null) {
			contentValues.put("\"descr\"", bean.description);
		}
		else {
			contentValues.putNull("\"descr\"");
		}
		if (bean.price != null) {
			contentValues.put("\"price\"", bean.price
					.toPlainString());
		}
		else {
			contentValues.putNull("\"price\"");
		}
		if (bean.idDepartment != null) {
			contentValues.put("\"idDepartment\"",
					bean.idDepartment);
		}
		else {
			contentValues.putNull("\"idDepartment\"");
		}
		if (bean.localizedDescription != null) {
			contentValues.put("\"localizedDescription\"",
					bean.localizedDescription);
		}
		else {
			contentValues.putNull("\"localizedDescription\"");
		}
		if (bean.getClock() != null) {
			contentValues.put("\"clock\"", bean.getClock());
		}
		else {
			contentValues.putNull("\"clock\"");
		}
		if (bean.getLastUpdate() != null) {
			contentValues.put("\"lastUpdate\"",
					bean.getLastUpdate().getTime() / 1000);
		}
		else {
			contentValues.putNull("\"lastUpdate\"");
		}
		if (bean.getLive() != null) {
			contentValues.put("\"live\"", bean.getLive());
		}
		else {
			contentValues.putNull("\"live\"");
		}
		return contentValues;
	}

	// Builds the WHERE clause and its bound parameters from the criteria
	public static NamedList buildWhereClause(Criteria criteria) {
		// When criteria.isEmpty() is true, no condition is added, leaving an empty clause and no
		// parameters.
		String strWhere = "";
		LinkedList<String> listParameters = new LinkedList<String>();
		if (!criteria.isEmpty()) {
			// concat records whether a condition is already present, so each later condition is
			// preceded by AND and the first never is.
			boolean concat = false;
			if (criteria.keys != null) {
				// An empty key array yields 0=1, which matches no row; a null array adds no
				// condition at all.
				if (criteria.keys.length == 0) {
					strWhere = SqlUtils.concat(strWhere, "0=1");
				}
				else {
					// Each key adds one placeholder and one parameter, in the same order. For keys
					// {"a","b"}, the pieces are "\"id\" IN (", "?", ",", "?", ")" and the
					// parameters are a, b.
					strWhere = SqlUtils.concat(strWhere, "\"id\" IN (");
					for (int i = 0; i < criteria.keys.length; i++) {
						if (i > 0) {
							strWhere = SqlUtils.concat(strWhere, ",");
						}
						strWhere = SqlUtils.concat(strWhere, "?");
						listParameters.add(criteria.keys[i]);
					}
					strWhere = SqlUtils.concat(strWhere, ")");
				}
				concat = true;
			}
			// values filter on idDepartment the same way keys filter on id, including 0=1 for an
			// empty array.
			if (criteria.values != null) {
				if (concat) {
					strWhere = SqlUtils.concat(strWhere, " AND ");
				}
				if (criteria.values.length == 0) {
					strWhere = SqlUtils.concat(strWhere, "0=1");
				}
				else {
					strWhere = SqlUtils.concat(strWhere, "\"idDepartment\" IN (");
					for (int i = 0; i < criteria.values.length; i++) {
						if (i > 0) {
							strWhere = SqlUtils.concat(strWhere, ",");
						}
						strWhere = SqlUtils.concat(strWhere, "?");
						listParameters.add(criteria.values[i]);
					}
					strWhere = SqlUtils.concat(strWhere, ")");
				}
				concat = true;
			}
			if (criteria.createdFrom != null) {
				if (concat) {
					strWhere = SqlUtils.concat(strWhere, " AND ");
				}
				strWhere = SqlUtils.concat(strWhere, "\"clock\" > ?");
				listParameters.add(criteria.createdFrom.toString());
				concat = true;
			}
			if (criteria.createdTo != null) {
				if (concat) {
					strWhere = SqlUtils.concat(strWhere, " AND ");
				}
				strWhere = SqlUtils.concat(strWhere, "\"clock\" > ?");
				listParameters.add(criteria.createdTo.toString());
				concat = true;
			}
			if (criteria.updatedFrom != null) {
				if (concat) {
					strWhere = SqlUtils.concat(strWhere, " AND ");
				}
				strWhere = SqlUtils.concat(strWhere, "\"clock\" <= ?");
				listParameters.add(criteria.updatedFrom.toString());
				concat = true;
			}
			if (criteria.updatedTo != null) {
				if (concat) {
					strWhere = SqlUtils.concat(strWhere, " AND ");
				}
				strWhere = SqlUtils.concat(strWhere, "\"clock\" = ?");
				listParameters.add(criteria.updatedTo.toString());
				concat = true;
			}
			// This is the last condition, so it leaves concat unchanged.
			if (criteria.active != null) {
				if (concat) {
					strWhere = SqlUtils.concat(strWhere, " AND ");
				}
				strWhere = SqlUtils.concat(strWhere, "\"live\" = ?");
				listParameters.add(criteria.active.toString());
			}
		}
		return new NamedList(strWhere, listParameters);
	}

	// Updates the rows matching the criteria, writing every column (nulls included)
	public final Integer update(Criteria criteria, DAOCoverChargeImpl bean)
			throws AppException {
		System.currentTimeMillis();
		try {
			ContentValues values = toContentValuesWithNulls(bean);
			// An empty clause makes SQLiteDatabase append no WHERE, so the update then touches
			// every row.
			NamedList namedWhere = buildWhereClause(criteria);
			String strWhere = namedWhere.name;
			LinkedList<String> listParameters = namedWhere.items;
			// The parameter order matches the placeholders in strWhere.
			String[] whereParameters = new String[listParameters.size()];
			listParameters.toArray(whereParameters);
			try {
				// CONFLICT_FAIL aborts the statement with an exception on a constraint violation;
				// otherwise the returned count is the number of rows updated.
				Integer count = database.updateWithOnConflict(tableName,
						values, strWhere, whereParameters,
						SQLiteDatabase.CONFLICT_FAIL);
				return count;
			}
			catch (Throwable t) {
				// Any Throwable, including a constraint error or a null database, is wrapped in
				// AppException.
				throw new AppException(t);
			}
		}
		finally {
			if (Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
	}
}
