/*
 * Maps option-binding records to and from SQLite rows and updates them. The static helpers turn a
 * record into ContentValues (sparse for inserts, complete for updates) and turn a GroupFilter into
 * a parameterized WHERE clause plus its bound arguments. The instance update method calls both
 * helpers and runs the statement against the table named by the instance fields. Any database
 * failure surfaces as AppException.
 */
package app.db2;

import app.criteria.impl.GroupFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.util.SqlUtils;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateUtils;
import android.util.Log;

import com.torvifen.cassanova.dal.items.entity.impl.DAOOptionBindingImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Exposes the database and table name as public fields and has no constructor, so a caller must
 * assign both before calling update; the static helpers need neither.
 */
public final class OptionBindingDao {

	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	
	public static final String TAG = "SQLITE_MANAGE";

	public SQLiteDatabase database;

	public String tableName;
	
	/**
	 * Copies only non-null fields. Absent columns are simply left out of the map, so on an insert
	 * SQLite applies their defaults. Column names are wrapped in double quotes so SQLite always
	 * reads them as identifiers.
	 */
	public static ContentValues toContentValues(DAOOptionBindingImpl obj) {
		
		final ContentValues result = new ContentValues();

		if(obj.id != null) {
			result.put("\"id\"", obj.id);
		}
		if(obj.idItem != null) {
			result.put("\"idItem\"", obj.idItem);
		}
		if(obj.idCategory != null) {
			result.put("\"idCategory\"", obj.idCategory);
		}
		if(obj.idOption != null) {
			result.put("\"idOption\"", obj.idOption);
		}
		if(obj.local != null) {
			result.put("\"local\"", obj.local);
		}
		if(obj.bindingType != null) {
			// The stored form is the enum's toString text, which is the same form buildSelection
			// binds for the keyword filter.
			result.put("\"bindingType\"", obj.bindingType.toString());
		}
		if(obj.position != null) {
			result.put("\"position\"", obj.position);
		}
		if(obj.getClock() != null) {
			result.put("\"clock\"", obj.getClock());
		}
		if(obj.getLastUpdate() != null) {
			// Stored as whole seconds by integer division, so 1500 ms becomes 1 and the sub-second
			// part is dropped.
			result.put("\"lastUpdate\"", obj.getLastUpdate().getTime() / DateUtils.SECOND_IN_MILLIS);
		}
		if(obj.getLive() != null) {
			result.put("\"live\"", obj.getLive());
		}
		return result;
	}
	
	/**
	 * Unlike toContentValues, every column is present: a null field writes SQL NULL. An update
	 * using this map therefore overwrites all ten columns, id included, on every matched row.
	 */
	public static ContentValues toContentValuesForUpdate(DAOOptionBindingImpl obj) {
		
		final ContentValues result = new ContentValues();

		if(obj.id != null) {
			result.put("\"id\"", obj.id);
		} else {
			result.putNull("\"id\"");
		}
		if(obj.idItem != null) {
			result.put("\"idItem\"", obj.idItem);
		} else {
			result.putNull("\"idItem\"");
		}
		if(obj.idCategory != null) {
			result.put("\"idCategory\"", obj.idCategory);
		} else {
			result.putNull("\"idCategory\"");
		}
		if(obj.idOption != null) {
			result.put("\"idOption\"", obj.idOption);
		} else {
			result.putNull("\"idOption\"");
		}
		if(obj.local != null) {
			result.put("\"local\"", obj.local);
		} else {
			result.putNull("\"local\"");
		}
		if(obj.bindingType != null) {
			result.put("\"bindingType\"", obj.bindingType.toString());
		} else {
			result.putNull("\"bindingType\"");
		}
		if(obj.position != null) {
			result.put("\"position\"", obj.position);
		} else {
			result.putNull("\"position\"");
		}
		if(obj.getClock() != null) {
			result.put("\"clock\"", obj.getClock());
		} else {
			result.putNull("\"clock\"");
		}
		if(obj.getLastUpdate() != null) {
			result.put("\"lastUpdate\"", obj.getLastUpdate().getTime() / DateUtils.SECOND_IN_MILLIS);
		} else {
			result.putNull("\"lastUpdate\"");
		}
		if(obj.getLive() != null) {
			result.put("\"live\"", obj.getLive());
		} else {
			result.putNull("\"live\"");
		}
		return result;
	}
	
	/**
	 * Builds the WHERE text by appending each condition in a fixed order, joined by AND. Every "?"
	 * is matched by an argument appended to items at the same moment, so text and arguments stay
	 * aligned. A null filter throws at isEmpty. An empty filter yields an empty selection and no
	 * arguments.
	 */
	public static NamedList buildSelection(GroupFilter filter) {
		
		final LinkedList<Object> items = new LinkedList<>();
		String selection = "";

		if(!filter.isEmpty()) {
			// Tracks whether any condition has been written yet, so that " AND " is only placed
			// between two conditions and never at the start.
			boolean isFirstCondition = true;
			if(filter.ids != null) {
				// A null array means no constraint. An empty array instead appends 0=1, which
				// matches no row, so an explicitly empty list excludes everything rather than
				// being ignored.
				if(filter.ids.length == 0) {
					selection = SqlUtils.concat(selection, "0=1");
				} else {
					// Example: ids {"a","b"} appends "id" IN (, then ?, a comma and ?, then ), and
					// binds a then b.
					selection = SqlUtils.concat(selection, "\"id\" IN (");
					for(int i = 0; i < filter.ids.length; i++) {
						if(i > 0) {
							selection = SqlUtils.concat(selection, ",");
						}
						selection = SqlUtils.concat(selection, "?");
						items.add(filter.ids[i]);
					}
					selection = SqlUtils.concat(selection, ")");
				}
				isFirstCondition = false;
			}
			if(filter.names != null) {
				if(!isFirstCondition) {
					selection = SqlUtils.concat(selection, " AND ");
				}
				if(filter.names.length == 0) {
					selection = SqlUtils.concat(selection, "0=1");
				} else {
					selection = SqlUtils.concat(selection, "\"idItem\" IN (");
					for(int i = 0; i < filter.names.length; i++) {
						if(i > 0) {
							selection = SqlUtils.concat(selection, ",");
						}
						selection = SqlUtils.concat(selection, "?");
						items.add(filter.names[i]);
					}
					selection = SqlUtils.concat(selection, ")");
				}
				isFirstCondition = false;
			}
			if(filter.tags != null) {
				if(!isFirstCondition) {
					selection = SqlUtils.concat(selection, " AND ");
				}
				if(filter.tags.length == 0) {
					selection = SqlUtils.concat(selection, "0=1");
				} else {
					selection = SqlUtils.concat(selection, "\"idCategory\" IN (");
					for(int i = 0; i < filter.tags.length; i++) {
						if(i > 0) {
							selection = SqlUtils.concat(selection, ",");
						}
						selection = SqlUtils.concat(selection, "?");
						items.add(filter.tags[i]);
					}
					selection = SqlUtils.concat(selection, ")");
				}
				isFirstCondition = false;
			}
			// Entered only when at least one side of the range is set. The group is wrapped in
			// parentheses so its OR cannot bind across the surrounding ANDs. Example: request
			// {"x"} and continuation {"y"} give ("idItem" IN (?) OR "idCategory" IN (?)) with args
			// x, y.
			if((filter.range != null) && (filter.range.request != null || filter.range.continuation != null)) {
				if(!isFirstCondition) {
					selection = SqlUtils.concat(selection, " AND ");
				}
				boolean isFirstCondition1 = true;
				selection = SqlUtils.concat(selection, "(");
				if(filter.range.request != null) {
					// request and continuation are cast to String[]. Any other runtime type throws
					// ClassCastException here.
					if(((String[]) filter.range.request).length == 0) {
						selection = SqlUtils.concat(selection, "0=1");
					} else {
						selection = SqlUtils.concat(selection, "\"idItem\" IN (");
						for(int i = 0; i < ((String[]) filter.range.request).length; i++) {
							if(i > 0) {
								selection = SqlUtils.concat(selection, ",");
							}
							selection = SqlUtils.concat(selection, "?");
							items.add(((String[]) filter.range.request)[i]);
						}
						selection = SqlUtils.concat(selection, ")");
					}
					isFirstCondition1 = false;
				}
				if(filter.range.continuation != null) {
					// OR is written only if the request side produced a condition. With only
					// continuation set, the group reads ("idCategory" IN (...)).
					if(!isFirstCondition1) {
						selection = SqlUtils.concat(selection, " OR ");
					}
					if(((String[]) filter.range.continuation).length == 0) {
						selection = SqlUtils.concat(selection, "0=1");
					} else {
						selection = SqlUtils.concat(selection, "\"idCategory\" IN (");
						for(int i = 0; i < ((String[]) filter.range.continuation).length; i++) {
							if(i > 0) {
								selection = SqlUtils.concat(selection, ",");
							}
							selection = SqlUtils.concat(selection, "?");
							items.add(((String[]) filter.range.continuation)[i]);
						}
						selection = SqlUtils.concat(selection, ")");
					}
				}
				selection = SqlUtils.concat(selection, ")");
				isFirstCondition = false;
			}
			if(filter.roles != null) {
				if(!isFirstCondition) {
					selection = SqlUtils.concat(selection, " AND ");
				}
				if(filter.roles.length == 0) {
					selection = SqlUtils.concat(selection, "0=1");
				} else {
					selection = SqlUtils.concat(selection, "\"idOption\" IN (");
					for(int i = 0; i < filter.roles.length; i++) {
						if(i > 0) {
							selection = SqlUtils.concat(selection, ",");
						}
						selection = SqlUtils.concat(selection, "?");
						items.add(filter.roles[i]);
					}
					selection = SqlUtils.concat(selection, ")");
				}
				isFirstCondition = false;
			}
			if(filter.enabled != null) {
				if(!isFirstCondition) {
					selection = SqlUtils.concat(selection, " AND ");
				}
				selection = SqlUtils.concat(selection, "\"live\" = ?");
				// The bound value for this single placeholder comes from addBooleanArgument, which
				// must add exactly one argument to keep the placeholders aligned.
				androidx.collection.MixedOutlines.addBooleanArgument(filter.enabled, items);
				isFirstCondition = false;
			}
			// hidden, pinned and starred add their IS NULL test only when Boolean.TRUE. A false
			// value behaves like null and adds no condition and no argument.
			if(filter.hidden != null && filter.hidden) {
				if(!isFirstCondition) {
					selection = SqlUtils.concat(selection, " AND ");
				}
				selection = SqlUtils.concat(selection, "\"clock\" IS NULL");
				isFirstCondition = false;
			}
			if(filter.archived != null) {
				if(!isFirstCondition) {
					selection = SqlUtils.concat(selection, " AND ");
				}
				selection = SqlUtils.concat(selection, "\"local\" = ?");
				androidx.collection.MixedOutlines.addBooleanArgument(filter.archived, items);
				isFirstCondition = false;
			}
			// A strict greater-than on clock, bound as the decimal text of since.
			if(filter.since != null) {
				if(!isFirstCondition) {
					selection = SqlUtils.concat(selection, " AND ");
				}
				selection = SqlUtils.concat(selection, "\"clock\" > ?");
				items.add(String.valueOf(filter.since));
				isFirstCondition = false;
			}
			if(filter.keyword != null) {
				if(!isFirstCondition) {
					selection = SqlUtils.concat(selection, " AND ");
				}
				selection = SqlUtils.concat(selection, "\"bindingType\" = ?");
				items.add(String.valueOf(filter.keyword));
				isFirstCondition = false;
			}
			if(filter.pinned != null && filter.pinned) {
				if(!isFirstCondition) {
					selection = SqlUtils.concat(selection, " AND ");
				}
				selection = SqlUtils.concat(selection, "\"idItem\" IS NULL");
				isFirstCondition = false;
			}
			if(filter.starred != null && filter.starred) {
				if(!isFirstCondition) {
					selection = SqlUtils.concat(selection, " AND ");
				}
				selection = SqlUtils.concat(selection, "\"idCategory\" IS NULL");
			}
		}
		// The selection text travels as the NamedList name and the arguments as its items, which
		// update reads back in that order.
		return new NamedList(selection, items);
	}
	
	//-------------------------------------------------- Update methods --------------------------------------------------
	//--------------------------------------------------------------------------------------------------------------------
	
	public final Integer update(GroupFilter filter, DAOOptionBindingImpl obj) throws AppException {
		
		// timing is sampled but not reported
		System.currentTimeMillis();
		try {
			// Every column is overwritten from the complete map, not just the non-null fields.
			final ContentValues values = toContentValuesForUpdate(obj);
			final NamedList where = buildSelection(filter);
			final String whereClause = where.name;
			// Copying into a String[] requires every collected argument to be a String; otherwise
			// toArray throws ArrayStoreException. That happens outside the inner try, so the
			// exception reaches the caller unwrapped. An empty selection makes Android omit the
			// WHERE, so every row of tableName is updated.
			final String[] whereArgs = where.items.toArray(new String[where.items.size()]);
			try {
				// CONFLICT_FAIL aborts the statement on a constraint violation. Any Throwable from
				// the call is wrapped in AppException. The result is the number of rows changed.
				final Integer result = this.database.updateWithOnConflict(this.tableName, values, whereClause, whereArgs, SQLiteDatabase.CONFLICT_FAIL);
				return result;
			} catch(Throwable ex) {
				throw new AppException(ex);
			}
		} finally {
			// The finally block runs whether the update returned or threw.
			if(Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
	}
}
