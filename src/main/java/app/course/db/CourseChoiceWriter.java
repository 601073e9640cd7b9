/*
 * Converts course choice objects to ContentValues and updates matching rows of an SQLite table.
 * update turns the data into values with toContentValuesWithNulls, builds the WHERE text and
 * arguments from the filter with buildWhereClause, and calls updateWithOnConflict with
 * CONFLICT_FAIL. tableName and database are public fields with no constructor, so both must be set
 * before update is called. The stored encodings match what CourseChoiceReader reads back:
 * multiplier as plain text, lastUpdate as whole seconds, and the flags as Booleans.
 */
package app.course.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.dao.AppException;
import app.dao.NamedList;
import zalladex.ZallaDexData;

import com.torvifen.cassanova.dal.menu.entity.DAOCourseChoice;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class CourseChoiceWriter {
    /**
     * Tag checked at INFO for the update timing line.
     */
    public static final String TAG = "SQLITE_MANAGE";

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    /**
     * The table that update writes to. It is set by the caller, whereas the reader always queries
     * course_choice.
     */
    public String tableName;
    public SQLiteDatabase database;

	/**
	 * Only non-null getters produce entries. When these values are used for an update, the omitted
	 * columns keep their stored values. Keys are wrapped in double quotes so SQLite reads them as
	 * identifiers.
	 */
	public static ContentValues toContentValues(DAOCourseChoice data) {
        ContentValues ret = new ContentValues();

        if (data.getId() != null) {
            ret.put("\"id\"", data.getId());
        }
        if (data.getIdCourse() != null) {
            ret.put("\"idCourse\"", data.getIdCourse());
        }
        if (data.getIdItem() != null) {
            ret.put("\"idItem\"", data.getIdItem());
        }
        if (data.getIdCategory() != null) {
            ret.put("\"idCategory\"", data.getIdCategory());
        }
        if (data.getMultiplier() != null) {
            // toPlainString avoids exponent notation, so 1E+3 is stored as "1000", and the
            // reader's new BigDecimal parses it back to the same value.
            ret.put("\"multiplier\"", data.getMultiplier().toPlainString());
        }
        if (data.getLocal() != null) {
            // Boolean values go into SQLite as 1 or 0, which the reader's getInt != 0 turns back
            // into a Boolean.
            ret.put("\"local\"", data.getLocal());
        }
        if (data.getClock() != null) {
            ret.put("\"clock\"", data.getClock());
        }
        if (data.getLastUpdate() != null) {
            // Integer division drops the milliseconds: 1700000000999 ms is stored as 1700000000
            // and read back as 1700000000000.
            ret.put("\"lastUpdate\"", data.getLastUpdate().getTime() / 1000);
        }
        if (data.getLive() != null) {
            ret.put("\"live\"", data.getLive());
        }

        return ret;
	}

    /**
     * Every one of the nine columns gets a key, and null fields become SQL NULL. An update with
     * these values therefore overwrites every column, including id, and clears the columns the
     * object leaves null.
     */
    public static ContentValues toContentValuesWithNulls(DAOCourseChoice data) {
        ContentValues ret = new ContentValues();

        if (data.getId() != null) {
            ret.put("\"id\"", data.getId());
        } else {
            ret.putNull("\"id\"");
        }
        if (data.getIdCourse() != null) {
            ret.put("\"idCourse\"", data.getIdCourse());
        } else {
            ret.putNull("\"idCourse\"");
        }
        if (data.getIdItem() != null) {
            ret.put("\"idItem\"", data.getIdItem());
        } else {
            ret.putNull("\"idItem\"");
        }
        if (data.getIdCategory() != null) {
            ret.put("\"idCategory\"", data.getIdCategory());
        } else {
            ret.putNull("\"idCategory\"");
        }
        if (data.getMultiplier() != null) {
            ret.put("\"multiplier\"", data.getMultiplier().toPlainString());
        } else {
            ret.putNull("\"multiplier\"");
        }
        if (data.getLocal() != null) {
            ret.put("\"local\"", data.getLocal());
        } else {
            ret.putNull("\"local\"");
        }
        if (data.getClock() != null) {
            ret.put("\"clock\"", data.getClock());
        } else {
            ret.putNull("\"clock\"");
        }
        if (data.getLastUpdate() != null) {
            ret.put("\"lastUpdate\"", data.getLastUpdate().getTime() / 1000);
        } else {
            ret.putNull("\"lastUpdate\"");
        }
        if (data.getLive() != null) {
            ret.put("\"live\"", data.getLive());
        } else {
            ret.putNull("\"live\"");
        }

        return ret;
    }

    /**
     * Writes the same conditions, in the same order and with the same criterion-to-column mapping,
     * as the reader's buildSelection, but with unqualified column names. tsf must not be null,
     * because isEmpty is called on it before any check.
     */
    public static NamedList buildWhereClause(ZallaDexData tsf) {
        String wherePart = "";
        LinkedList<String> whereArgs = new LinkedList<>();

        // An empty filter gives an empty WHERE, and Android's update then changes every row in the
        // table.
        if (tsf.isEmpty()) {
            // no condition
        } else {
            boolean hasFilter = false;

            if(tsf.ids != null) {                
                // 0=1 matches nothing, so an update with an empty ids array changes no rows.
                if(tsf.ids.length == 0) {
                    wherePart += "0=1";
                } else {
                    wherePart += "\"id\" IN (";
                    for (int i_idsIdx = 0; i_idsIdx < tsf.ids.length; i_idsIdx++) {
                        if(i_idsIdx > 0) {
                            wherePart += ",";
                        }
                        wherePart += "?";
                        whereArgs.add(tsf.ids[i_idsIdx]);
                    }
                    wherePart += ")";
                }
                hasFilter = true;
            }
            if(tsf.tableIds != null) {
                if (hasFilter) {
                    wherePart += " AND ";
                }
                if(tsf.tableIds.length == 0) {
                    wherePart += "0=1";
                } else {
                    wherePart += "\"idCourse\" IN (";
                    for (int tableIds_idx = 0; tableIds_idx < tsf.tableIds.length; tableIds_idx++) {
                        if(tableIds_idx > 0) {
                            wherePart += ",";
                        }
                        wherePart += "?";
                        whereArgs.add(tsf.tableIds[tableIds_idx]);
                    }
                    wherePart += ")";
                }
                hasFilter = true;
            }
            if(tsf.openerUserIds != null) {
                if (hasFilter) {
                    wherePart += " AND ";
                }
                if(tsf.openerUserIds.length == 0) {
                    wherePart += "0=1";
                } else {
                    wherePart += "\"idItem\" IN (";
                    for (int i_openerUserIdsIdx = 0; i_openerUserIdsIdx < tsf.openerUserIds.length; i_openerUserIdsIdx++) {
                        if(i_openerUserIdsIdx > 0) {
                            wherePart += ",";
                        }
                        wherePart += "?";
                        whereArgs.add(tsf.openerUserIds[i_openerUserIdsIdx]);
                    }
                    wherePart += ")";
                }
                hasFilter = true;
            }
            if(tsf.seatsAvailable != null) {
                if (hasFilter) {
                    wherePart += " AND ";
                }
                if(tsf.seatsAvailable.length == 0) {
                    wherePart += "0=1";
                } else {
                    wherePart += "\"idCategory\" IN (";
                    for (int i_seatsAvailableIdx = 0; i_seatsAvailableIdx < tsf.seatsAvailable.length; i_seatsAvailableIdx++) {
                        if(i_seatsAvailableIdx > 0) {
                            wherePart += ",";
                        }
                        wherePart += "?";
                        whereArgs.add(tsf.seatsAvailable[i_seatsAvailableIdx]);
                    }
                    wherePart += ")";
                }
                hasFilter = true;
            }
            // clock is compared against live and clockFrom against local, both by equality and
            // through addBooleanArgument.
            if(tsf.clock != null) {
                if (hasFilter) {
                    wherePart += " AND ";
                }
                wherePart += "\"live\" = ?";
                androidx.collection.MixedOutlines.addBooleanArgument(tsf.clock, whereArgs);
                hasFilter = true;
            }
            if(tsf.clockFrom != null){
                if (hasFilter) {
                    wherePart += " AND ";
                }
                wherePart += "\"local\" = ?";
                androidx.collection.MixedOutlines.addBooleanArgument(tsf.clockFrom, whereArgs);
                hasFilter = true;
            }
            // clockTo and idParentTable each set a strict lower bound on clock, lastUpdateFrom
            // sets an inclusive upper bound, and lastUpdateTo requires an exact match.
            if(tsf.clockTo != null){
                if (hasFilter) {
                    wherePart += " AND ";
                }
                wherePart += "\"clock\" > ?";
                whereArgs.add(String.valueOf(tsf.clockTo));
                hasFilter = true;
            }
            // Only a true value adds the IS NULL test; false and null leave idItem unfiltered.
            if(tsf.valraTec != null && tsf.valraTec){
                if (hasFilter) {
                    wherePart += " AND ";
                }
                wherePart += "\"idItem\" IS NULL";
                hasFilter = true;
            }
            if(tsf.live != null && tsf.live){
                if (hasFilter) {
                    wherePart += " AND ";
                }
                wherePart += "\"idCategory\" IS NULL";
                hasFilter = true;
            }
            if(tsf.idParentTable != null){
                if (hasFilter) {
                    wherePart += " AND ";
                }
                wherePart += "\"clock\" > ?";
                whereArgs.add(String.valueOf(tsf.idParentTable));
                hasFilter = true;
            }
            if(tsf.lastUpdateFrom != null){
                if (hasFilter) {
                    wherePart += " AND ";
                }
                wherePart += "\"clock\" <= ?";
                whereArgs.add(String.valueOf(tsf.lastUpdateFrom));
                hasFilter = true;
            }
            if(tsf.lastUpdateTo != null){
                if (hasFilter) {
                    wherePart += " AND ";
                }
                wherePart += "\"clock\" = ?";
                whereArgs.add(String.valueOf(tsf.lastUpdateTo));
                hasFilter = true;
            }
        }

        return new NamedList(wherePart, whereArgs);
    }

	/**
	 * Returns the number of rows changed. Failures in the database call are wrapped in
	 * AppException. Failures while converting data or building the clause, such as a null
	 * argument, happen before the inner try and propagate unwrapped.
	 */
	public Integer update(ZallaDexData filter, DAOCourseChoice data) throws AppException {
        long start = System.currentTimeMillis();
        try {
            ContentValues values = toContentValuesWithNulls(data);
            NamedList whereClause = buildWhereClause(filter);
            LinkedList<String> args = whereClause.items;
            String[] arr = args.toArray(new String[args.size()]);
            try {
                // With CONFLICT_FAIL, a constraint violation stops the statement and raises an
                // error, but rows the statement had already changed stay changed.
                int i_affectedRows = database.updateWithOnConflict(tableName, values, whereClause.name, arr, SQLiteDatabase.CONFLICT_FAIL);
                return i_affectedRows;
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            // The time is logged whether the update succeeded or threw, and covers conversion and
            // clause building as well as the database call.
            if (Log.isLoggable(TAG, Log.INFO)) {
                Log.i(TAG, String.format("update took %s milliseconds", System.currentTimeMillis()-start));
            }
        }
    }
}
