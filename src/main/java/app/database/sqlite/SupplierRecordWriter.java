/*
 * Maps DAOSupplier records to ContentValues and updates supplier rows chosen by query params.
 * toContentValues leaves out fields that are null, while toContentValuesWithNulls writes an
 * explicit NULL for every one of them. buildWhereClause turns SupplierQueryParams into a selection
 * with "?" placeholders plus a matching argument list. update combines the with-nulls values and
 * that clause in one updateWithOnConflict call on tableName. The database and tableName fields
 * have no constructor, so callers must assign both before calling update.
 */
package app.database.sqlite;

import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import app.dao.AppException;
import app.dao.NamedList;

import com.torvifen.cassanova.app.dal.supplier.entity.DAOSupplier;

import app.queryparams.SupplierQueryParams;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class SupplierRecordWriter {

	public static final String TAG = "SQLITE_MANAGE";

	private static final SimpleDateFormat ISO_8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

	/**
	 * Both this field and tableName are public and mutable. The update method reads them on each
	 * call.
	 */
	public SQLiteDatabase database;
	public String tableName;

	/**
	 * Keys are quoted column names. A null getter leaves its key out entirely, so a write using
	 * these values does not touch that column.
	 */
	public static ContentValues toContentValues(DAOSupplier record) {
		ContentValues ret = new ContentValues();
		if (record.getId()!=null) ret.put("\"id\"", record.getId());
		if (record.getName()!=null) ret.put("\"name\"", record.getName());
		if (record.getVatNumber()!=null) ret.put("\"vatNumber\"", record.getVatNumber());
		if (record.getTaxCode()!=null) ret.put("\"taxCode\"", record.getTaxCode());
		if (record.getStreet()!=null) ret.put("\"street\"", record.getStreet());
		if (record.getCity()!=null) ret.put("\"city\"", record.getCity());
		if (record.getZipcode()!=null) ret.put("\"zipcode\"", record.getZipcode());
		if (record.getDistrict()!=null) ret.put("\"district\"", record.getDistrict());
		if (record.getCountry()!=null) ret.put("\"country\"", record.getCountry());
		if (record.getPhoneNumber()!=null) ret.put("\"phoneNumber\"", record.getPhoneNumber());
		if (record.getEmail()!=null) ret.put("\"email\"", record.getEmail());
		if (record.getNote()!=null) ret.put("\"note\"", record.getNote());
		if (record.getExternalId()!=null) ret.put("\"externalId\"", record.getExternalId());
		if (record.getLocal()!=null) ret.put("\"local\"", record.getLocal());
		if (record.getClock()!=null) ret.put("\"clock\"", record.getClock());
		// The timestamp is stored as whole seconds, and the integer division drops the
		// milliseconds. For example, getTime() 1500 is stored as 1.
		if (record.getLastUpdate()!=null) ret.put("\"lastUpdate\"", record.getLastUpdate().getTime()/1000L);
		if (record.getLive()!=null) ret.put("\"live\"", record.getLive());
		return ret;
	}

	/**
	 * Every one of the 17 columns gets a key. A null field maps to putNull, so a write using these
	 * values sets that column to NULL.
	 */
	public static ContentValues toContentValuesWithNulls(DAOSupplier record) {
		ContentValues ret = new ContentValues();
		if (record.getId()!=null) {
			ret.put("\"id\"", record.getId());
		} else {
			ret.putNull("\"id\"");
		}
		if (record.getName()!=null) {
			ret.put("\"name\"", record.getName());
		} else {
			ret.putNull("\"name\"");
		}
		if (record.getVatNumber()!=null) {
			ret.put("\"vatNumber\"", record.getVatNumber());
		} else {
			ret.putNull("\"vatNumber\"");
		}
		if (record.getTaxCode()!=null) {
			ret.put("\"taxCode\"", record.getTaxCode());
		} else {
			ret.putNull("\"taxCode\"");
		}
		if (record.getStreet()!=null) {
			ret.put("\"street\"", record.getStreet());
		} else {
			ret.putNull("\"street\"");
		}
		if (record.getCity()!=null) {
			ret.put("\"city\"", record.getCity());
		} else {
			ret.putNull("\"city\"");
		}
		if (record.getZipcode()!=null) {
			ret.put("\"zipcode\"", record.getZipcode());
		} else {
			ret.putNull("\"zipcode\"");
		}
		if (record.getDistrict()!=null) {
			ret.put("\"district\"", record.getDistrict());
		} else {
			ret.putNull("\"district\"");
		}
		if (record.getCountry()!=null) {
			ret.put("\"country\"", record.getCountry());
		} else {
			ret.putNull("\"country\"");
		}
		if (record.getPhoneNumber()!=null) {
			ret.put("\"phoneNumber\"", record.getPhoneNumber());
		} else {
			ret.putNull("\"phoneNumber\"");
		}
		if (record.getEmail()!=null) {
			ret.put("\"email\"", record.getEmail());
		} else {
			ret.putNull("\"email\"");
		}
		if (record.getNote()!=null) {
			ret.put("\"note\"", record.getNote());
		} else {
			ret.putNull("\"note\"");
		}
		if (record.getExternalId()!=null) {
			ret.put("\"externalId\"", record.getExternalId());
		} else {
			ret.putNull("\"externalId\"");
		}
		if (record.getLocal()!=null) {
			ret.put("\"local\"", record.getLocal());
		} else {
			ret.putNull("\"local\"");
		}
		if (record.getClock()!=null) {
			ret.put("\"clock\"", record.getClock());
		} else {
			ret.putNull("\"clock\"");
		}
		if (record.getLastUpdate()!=null) {
			ret.put("\"lastUpdate\"", record.getLastUpdate().getTime()/1000L);
		} else {
			ret.putNull("\"lastUpdate\"");
		}
		if (record.getLive()!=null) {
			ret.put("\"live\"", record.getLive());
		} else {
			ret.putNull("\"live\"");
		}
		return ret;
	}

	/**
	 * The method calls isEmpty on queryParams directly, so the argument must not be null. Column
	 * names are not qualified with a table name. Empty params give an empty selection.
	 */
	public static NamedList buildWhereClause(SupplierQueryParams queryParams) {
		LinkedList<String> args = new LinkedList<String>();
		String selection = "";
		if (!queryParams.isEmpty()) {
			boolean hasCriteria = false;
			if (queryParams.ids!=null) {
				hasCriteria = true;
				// An empty array becomes the always-false 0=1, which matches nothing instead of
				// producing an invalid "IN ()".
				if (queryParams.ids.length==0) {
					selection = "0=1";
				} else {
					selection = "\"id\" IN (";
					// One "?" is written per element. For example, ids {"x","y","z"} gives "id" IN
					// (?,?,?). The increment helper's return value becomes the next index.
					for (int i=0;i<queryParams.ids.length;i=QueryArgAndTextOutlines.addArgumentAndAdvance(queryParams.ids[i], args, i, 1)) {
						if (i>0) {
							selection = StringUtils2.concat(selection, ",");
						}
						selection = StringUtils2.concat(selection, "?");
					}
					selection = StringUtils2.concat(selection, ")");
				}
			}
			if (queryParams.externalIds!=null) {
				if (hasCriteria) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				hasCriteria = true;
				if (queryParams.externalIds.length==0) {
					selection = StringUtils2.concat(selection, "0=1");
				} else {
					selection = StringUtils2.concat(selection, "\"externalId\" IN (");
					for (int i=0;i<queryParams.externalIds.length;i=QueryArgAndTextOutlines.addArgumentAndAdvance(queryParams.externalIds[i], args, i, 1)) {
						if (i>0) {
							selection = StringUtils2.concat(selection, ",");
						}
						selection = StringUtils2.concat(selection, "?");
					}
					selection = StringUtils2.concat(selection, ")");
				}
			}
			if (queryParams.vatNumbers!=null) {
				if (hasCriteria) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				hasCriteria = true;
				if (queryParams.vatNumbers.length==0) {
					selection = StringUtils2.concat(selection, "0=1");
				} else {
					selection = StringUtils2.concat(selection, "\"vatNumber\" IN (");
					for (int i=0;i<queryParams.vatNumbers.length;i=QueryArgAndTextOutlines.addArgumentAndAdvance(queryParams.vatNumbers[i], args, i, 1)) {
						if (i>0) {
							selection = StringUtils2.concat(selection, ",");
						}
						selection = StringUtils2.concat(selection, "?");
					}
					selection = StringUtils2.concat(selection, ")");
				}
			}
			// The name and vatNumber patterns are joined by OR inside parentheses, so the OR stays
			// local and does not spread into the surrounding AND conditions. For example, name
			// "Ac%" and vatNumber "IT%" give ("name" LIKE ? OR "vatNumber" LIKE ?) with arguments
			// [Ac%, IT%]. Patterns are bound exactly as given, so the caller supplies any
			// wildcards.
			if (queryParams.textFilter!=null && (queryParams.textFilter.name!=null || queryParams.textFilter.vatNumber!=null)) {
				if (hasCriteria) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				hasCriteria = true;
				selection = StringUtils2.concat(selection, "(");
				boolean first = true;
				if (queryParams.textFilter.name!=null) {
					first = false;
					String pattern = queryParams.textFilter.name;
					selection = StringUtils2.concat(selection, "\"name\" LIKE ?");
					args.add(pattern.toString());
				}
				if (queryParams.textFilter.vatNumber!=null) {
					if (!first) {
						selection = StringUtils2.concat(selection, " OR ");
					}
					String pattern = queryParams.textFilter.vatNumber;
					selection = StringUtils2.concat(selection, "\"vatNumber\" LIKE ?");
					args.add(pattern.toString());
				}
				selection = StringUtils2.concat(selection, ")");
			}
			// Each clock bound appends its comparison and exactly one argument, the value's
			// toString. This keeps the count of "?" equal to the argument count.
			if (queryParams.clockAfter!=null) {
				if (hasCriteria) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				hasCriteria = true;
				selection = StringUtils2.concat(selection, "\"clock\" > ?");
				args.add(queryParams.clockAfter.toString());
			}
			if (queryParams.clockFrom!=null) {
				if (hasCriteria) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				hasCriteria = true;
				selection = StringUtils2.concat(selection, "\"clock\" > ?");
				args.add(queryParams.clockFrom.toString());
			}
			if (queryParams.clockUntil!=null) {
				if (hasCriteria) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				hasCriteria = true;
				selection = StringUtils2.concat(selection, "\"clock\" <= ?");
				args.add(queryParams.clockUntil.toString());
			}
			if (queryParams.clockEquals!=null) {
				if (hasCriteria) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				hasCriteria = true;
				selection = StringUtils2.concat(selection, "\"clock\" = ?");
				args.add(queryParams.clockEquals.toString());
			}
			if (queryParams.live!=null) {
				if (hasCriteria) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				hasCriteria = true;
				selection = StringUtils2.concat(selection, "\"live\" = ?");
				MixedOutlines.addBooleanArgument(queryParams.live, args);
			}
			// This is the last condition, so hasCriteria is not needed after it.
			if (queryParams.local!=null) {
				if (hasCriteria) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				selection = StringUtils2.concat(selection, "\"local\" = ?");
				MixedOutlines.addBooleanArgument(queryParams.local, args);
			}
		}
		return new NamedList(selection, args);
	}

	/**
	 * The result is the number of rows changed. Because the with-nulls values are used, every
	 * field that is null in the record sets its column to NULL in each matched row. With empty
	 * params the selection is "", so Android applies the update to every row of tableName.
	 */
	public final Integer update(SupplierQueryParams queryParams, DAOSupplier record) throws AppException {
		System.currentTimeMillis();
		try {
			ContentValues contentValues = toContentValuesWithNulls(record);
			NamedList whereClause = buildWhereClause(queryParams);
			String selection = whereClause.name;
			LinkedList<String> args = whereClause.items;
			String[] selectionArgs = args.toArray(new String[args.size()]);
			try {
				// CONFLICT_FAIL makes a constraint violation raise an error that stops this
				// statement. Any failure is rethrown wrapped in AppException.
				return database.updateWithOnConflict(tableName, contentValues, selection, selectionArgs, SQLiteDatabase.CONFLICT_FAIL);
			} catch (Throwable e) {
				throw new AppException(e);
			}
		} finally {
			if (Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
	}
}
