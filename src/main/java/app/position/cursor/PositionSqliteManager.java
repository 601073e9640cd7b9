/*
 * Maps position rows to and from SQLite for updates, turning a DAOPosition into ContentValues
 * keyed by double-quoted column names and a PositionFilter into a parameterized WHERE clause.
 * updatePosition ties the two together: it builds the values (null fields written as NULL), builds
 * the clause and its argument list, and hands both to SQLiteDatabase.updateWithOnConflict on the
 * table named by the instance fields. Both public instance fields must be set before
 * updatePosition runs, since there is no constructor to fill them and nothing checks them.
 */
package app.position.cursor;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.dal.position.entity.DAOPosition;

import app.dao.AppException;
import app.dao.NamedList;
import positionfilter.PositionFilter;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Writes positions to a SQLite table.
 */
public final class PositionSqliteManager {

    /**
     * The tag is only used to ask Log.isLoggable whether INFO is enabled in updatePosition's
     * finally block.
     */
    public final static String TAG = "SQLITE_MANAGE";

    private final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * Passed as-is to updateWithOnConflict, so it must already be open and assigned when
     * updatePosition is called.
     */
    public SQLiteDatabase database;

    public String tableName;

    /**
     * Builds a partial row: only getters that return non-null become entries, so a column whose
     * value is null is simply absent and an insert or update with this map leaves it to its
     * default or current value.
     */
    public static ContentValues toContentValues(DAOPosition position) {
        ContentValues values = new ContentValues();
        if (position.getId() != null) {
            values.put("\"id\"", position.getId());
        }
        if (position.getPosition() != null) {
            values.put("\"position\"", position.getPosition());
        }
        if (position.getIdCategory() != null) {
            values.put("\"idCategory\"", position.getIdCategory());
        }
        if (position.getIdDepartment() != null) {
            values.put("\"idDepartment\"", position.getIdDepartment());
        }
        if (position.getIdItem() != null) {
            values.put("\"idItem\"", position.getIdItem());
        }
        if (position.getClock() != null) {
            values.put("\"clock\"", position.getClock());
        }
        if (position.getLastUpdate() != null) {
            // Stored as whole seconds through integer division, so milliseconds are dropped: a
            // getTime() of 1700000000123 becomes 1700000000.
            values.put("\"lastUpdate\"", position.getLastUpdate().getTime() / 1000L);
        }
        if (position.getLive() != null) {
            values.put("\"live\"", position.getLive());
        }
        return values;
    }

    /**
     * Unlike toContentValues, every one of the eight columns is always present, and a null getter
     * becomes SQL NULL, so an update with this map overwrites all columns, id included.
     */
    public static ContentValues toContentValuesWithNulls(DAOPosition position) {
        ContentValues values = new ContentValues();
        if (position.getId() != null) {
            values.put("\"id\"", position.getId());
        } else {
            values.putNull("\"id\"");
        }

        if (position.getPosition() != null) {
            values.put("\"position\"", position.getPosition());
        } else {
            values.putNull("\"position\"");
        }

        if (position.getIdCategory() != null) {
            values.put("\"idCategory\"", position.getIdCategory());
        } else {
            values.putNull("\"idCategory\"");
        }

        if (position.getIdDepartment() != null) {
            values.put("\"idDepartment\"", position.getIdDepartment());
        } else {
            values.putNull("\"idDepartment\"");
        }

        if (position.getIdItem() != null) {
            values.put("\"idItem\"", position.getIdItem());
        } else {
            values.putNull("\"idItem\"");
        }

        if (position.getClock() != null) {
            values.put("\"clock\"", position.getClock());
        } else {
            values.putNull("\"clock\"");
        }

        if (position.getLastUpdate() != null) {
            values.put("\"lastUpdate\"", position.getLastUpdate().getTime() / 1000L);
        } else {
            values.putNull("\"lastUpdate\"");
        }

        if (position.getLive() != null) {
            values.put("\"live\"", position.getLive());
        } else {
            values.putNull("\"live\"");
        }
        return values;
    }

    /**
     * Each non-null filter field appends one condition, joined with AND, and pushes its arguments
     * onto the list in the same order as the '?' marks. Example: ids {3, 7} and live set,
     * everything else null, gives "id" IN (?,?) AND "live" = ? with arguments "3", "7" followed by
     * the live argument.
     */
    public static NamedList buildWhereClause(PositionFilter filter) {
        String clause = "";
        LinkedList<String> whereClauses = new LinkedList<String>();
        // An empty filter yields an empty clause and no arguments, which SQLiteDatabase treats as
        // no WHERE at all, so every row matches.
        if (!filter.isEmpty()) {
            boolean atLeastOneCondition = false;
            // WHERE id IN (...)
            if (filter.ids != null) {
                // A non-null but empty array means "match nothing": 0=1 is always false, so the
                // whole AND chain fails. Plain assignment works here because ids is the first
                // condition and clause is still empty.
                if (filter.ids.length == 0) {
                    clause = "0=1";
                } else {
                    clause += "\"id\" IN (";
                    for (int i = 0; i < filter.ids.length; ++i) {
                        if (i > 0) clause += ",";
                        clause += "?";
                        whereClauses.add(String.valueOf(filter.ids[i]));
                    }
                    clause += ")";
                }
                atLeastOneCondition = true;
            }
            // WHERE position IN (...)
            if (filter.positions != null) {
                // The flag puts " AND " only between conditions, never before the first one.
                if (atLeastOneCondition) clause += " AND ";
                if (filter.positions.length == 0) {
                    clause += "0=1";
                } else {
                    clause += "\"position\" IN (";
                    for (int i = 0; i < filter.positions.length; ++i) {
                        if (i > 0) clause += ",";
                        clause += "?";
                        whereClauses.add(String.valueOf(filter.positions[i]));
                    }
                    clause += ")";
                }
                atLeastOneCondition = true;
            }
            if (filter.idDepartments != null) {
                if (atLeastOneCondition) clause += " AND ";
                if (filter.idDepartments.length == 0) {
                    clause += "0=1";
                } else {
                    clause += "\"idDepartment\" IN (";
                    for (int i = 0; i < filter.idDepartments.length; ++i) {
                        if (i > 0) clause += ",";
                        clause += "?";
                        whereClauses.add(String.valueOf(filter.idDepartments[i]));
                    }
                    clause += ")";
                }
                atLeastOneCondition = true;
            }
            if (filter.idItems != null) {
                if (atLeastOneCondition) clause += " AND ";
                if (filter.idItems.length == 0) {
                    clause += "0=1";
                } else {
                    clause += "\"idItem\" IN (";
                    for (int i = 0; i < filter.idItems.length; ++i) {
                        if (i > 0) clause += ",";
                        clause += "?";
                        whereClauses.add(String.valueOf(filter.idItems[i]));
                    }
                    clause += ")";
                }
                atLeastOneCondition = true;
            }
            if (filter.idItemIsNull != null) {
                // Only true adds a condition; false adds nothing, so it does not mean IS NOT NULL,
                // and IS NULL takes no argument.
                if (filter.idItemIsNull) {
                    if (atLeastOneCondition) clause += " AND ";
                    clause += "\"idItem\" IS NULL";
                    atLeastOneCondition = true;
                }
            }

            if (filter.idCategories != null) {
                if (atLeastOneCondition) clause += " AND ";
                if (filter.idCategories.length == 0) {
                    clause += "0=1";
                } else {
                    clause += "\"idCategory\" IN (";
                    for (int i = 0; i < filter.idCategories.length; ++i) {
                        if (i > 0) clause += ",";
                        clause += "?";
                        whereClauses.add(String.valueOf(filter.idCategories[i]));
                    }
                    clause += ")";
                }
                atLeastOneCondition = true;
            }

            if (filter.idCategoryIsNull != null) {
                if (filter.idCategoryIsNull) {
                    if (atLeastOneCondition) clause += " AND ";
                    clause += "\"idCategory\" IS NULL";
                    atLeastOneCondition = true;
                }
            }

            // clock and clockAfter render the same strict bound; if both are set the two are ANDed
            // and the larger wins, e.g. 5 and 9 keep only rows with clock above 9.
            if (filter.clock != null) {
                if (atLeastOneCondition) clause += " AND ";
                clause += "\"clock\" > ?";
                whereClauses.add(String.valueOf(filter.clock));
                atLeastOneCondition = true;
            }

            if (filter.clockAfter != null) {
                if (atLeastOneCondition) clause += " AND ";
                clause += "\"clock\" > ?";
                whereClauses.add(String.valueOf(filter.clockAfter));
                atLeastOneCondition = true;
            }

            // Inclusive upper bound; with clockAfter 5 and clockUpTo 9 the range is 6 to 9 for
            // whole numbers.
            if (filter.clockUpTo != null) {
                if (atLeastOneCondition) clause += " AND ";
                clause += "\"clock\" <= ?";
                whereClauses.add(String.valueOf(filter.clockUpTo));
                atLeastOneCondition = true;
            }

            if (filter.clockEquals != null) {
                if (atLeastOneCondition) clause += " AND ";
                clause += "\"clock\" = ?";
                whereClauses.add(String.valueOf(filter.clockEquals));
                atLeastOneCondition = true;
            }

            if (filter.live != null) {
                if (atLeastOneCondition) clause += " AND ";
                clause += "\"live\" = ?";
                // The argument for this placeholder is added by MixedOutlines.addBooleanArgument
                // on the same list, which keeps the arguments aligned with the '?' order.
                MixedOutlines.addBooleanArgument(filter.live, whereClauses);
                atLeastOneCondition = true;
            }
        }

        // The clause travels as the NamedList name and its arguments as its items, which is how
        // updatePosition reads them back.
        return new NamedList(clause, whereClauses);
    }

    /**
     * Writes every column of data_ into each row the filter matches and returns the number of rows
     * changed. CONFLICT_FAIL makes a constraint violation abort the statement with an exception,
     * which is wrapped below.
     */
    public final Integer updatePosition(PositionFilter filter, DAOPosition data_) throws AppException {
        System.currentTimeMillis();
        try {
            ContentValues values = toContentValuesWithNulls(data_);
            NamedList whereClauseNamedList = buildWhereClause(filter);
            String whereClause = whereClauseNamedList.name;
            LinkedList<String> whereClauseParams = whereClauseNamedList.items;
            // The list is copied to an array because the Android update API takes String[]
            // arguments.
            String[] whereClauseParams_ = whereClauseParams.toArray(new String[whereClauseParams.size()]);
            try {
                return database.updateWithOnConflict(tableName, values, whereClause, whereClauseParams_, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable t) {
                // Any Throwable, errors included, is rethrown as AppException, so callers only
                // ever deal with that one checked type.
                throw new AppException(t);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

}
