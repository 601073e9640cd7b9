/*
 * Maps a DAOFenteMexItemCourseSkuOptionValueImpl to SQLite column values and a
 * FenteMexItemCourseSkuOptionValueFilter to a WHERE clause with ? placeholders, then combines the
 * two in update. update takes the full mapping, NULLs included, from toContentValuesWithNulls and
 * the clause and its parameters from buildWhereClause, and runs a single updateWithOnConflict
 * against the instance's database and tableName. Those two public fields are the only instance
 * state and must be assigned before update is called; the static helpers keep no state. Column
 * names are written in double quotes so SQLite reads them as identifiers.
 */
package app.course.db;

import app.dao.AppException;
import app.dao.NamedList;
import app.util.SqlUtils;
import zalladex.FenteMexItemCourseSkuOptionValueFilter;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.menu.entity.impl.DAOFenteMexItemCourseSkuOptionValueImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class FenteMexItemCourseSkuOptionValueSqlite {
    public static final String TAG = "SQLITE_MANAGE";

    /**
     * Must be open and assigned before update; the call on it sits inside the inner try, so a null
     * database surfaces as an AppException wrapping a NullPointerException.
     */
    public SQLiteDatabase database;

    public String tableName;

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    /**
     * Puts only the non-null fields, so a column left out keeps its existing or default value when
     * these values are written, unlike toContentValuesWithNulls, which writes NULL for it.
     */
    public static ContentValues toContentValues(DAOFenteMexItemCourseSkuOptionValueImpl object) {
        ContentValues values = new ContentValues();
        //VALUES
        if (object.id != null) {
            values.put("\"id\"", object.id);
        }
        if (object.idFenteMexItemCourseSku != null) {
            values.put("\"idFenteMexItemCourseSku\"", object.idFenteMexItemCourseSku);
        }
        if (object.idOptionValue != null) {
            values.put("\"idOptionValue\"", object.idOptionValue);
        }
        if (object.price != null) {
            // toPlainString avoids exponent notation, so a price of 1E+3 is stored as the text
            // 1000.
            values.put("\"price\"", object.price.toPlainString());
        }
        if (object.getClock() != null) {
            values.put("\"clock\"", object.getClock());
        }
        if (object.getLastUpdate() != null) {
            // Integer division by 1000 drops the remainder: a getTime() of 1999 is stored as 1, so
            // the fraction of a second is lost.
            values.put("\"lastUpdate\"", object.getLastUpdate().getTime() / 1000L);
        }
        if (object.getLive() != null) {
            values.put("\"live\"", object.getLive());
        }
        return values;
    }

    /**
     * Puts all seven columns every time, NULL for each null field, so an update built from it
     * overwrites every column of every matched row, id included.
     */
    public static ContentValues toContentValuesWithNulls(DAOFenteMexItemCourseSkuOptionValueImpl object) {
        ContentValues values = new ContentValues();
        //VALUES
        if (object.id != null) {
            values.put("\"id\"", object.id);
        } else {
            values.putNull("\"id\"");
        }
        if (object.idFenteMexItemCourseSku != null) {
            values.put("\"idFenteMexItemCourseSku\"", object.idFenteMexItemCourseSku);
        } else {
            values.putNull("\"idFenteMexItemCourseSku\"");
        }
        if (object.idOptionValue != null) {
            values.put("\"idOptionValue\"", object.idOptionValue);
        } else {
            values.putNull("\"idOptionValue\"");
        }
        if (object.price != null) {
            values.put("\"price\"", object.price.toPlainString());
        } else {
            values.putNull("\"price\"");
        }
        if (object.getClock() != null) {
            values.put("\"clock\"", object.getClock());
        } else {
            values.putNull("\"clock\"");
        }
        if (object.getLastUpdate() != null) {
            values.put("\"lastUpdate\"", object.getLastUpdate().getTime() / 1000L);
        } else {
            values.putNull("\"lastUpdate\"");
        }
        if (object.getLive() != null) {
            values.put("\"live\"", object.getLive());
        } else {
            values.putNull("\"live\"");
        }
        return values;
    }

    // Builds the WHERE clause and its bound parameters from the set filter fields, joined with AND.
    public static NamedList buildWhereClause(FenteMexItemCourseSkuOptionValueFilter filter) {
        // Stays empty when the filter is empty; updateWithOnConflict then adds no WHERE at all, so
        // every row of the table matches.
        String selection = "";
        // Values are added in the same order as the ? marks in selection; each branch writes its
        // placeholders and adds its values together, which keeps the two aligned.
        final LinkedList<String> parameterList = new LinkedList<>();

        if (!filter.isEmpty()) {
            // Becomes true once any condition is written, so " AND " goes only between conditions,
            // never before the first.
            boolean flag = false;
            if (filter.ids != null) {
                // An empty array matches nothing and is written as the always-false 0=1; a null
                // array leaves the column unfiltered.
                if (filter.ids.length == 0) {
                    selection = "0=1";
                } else {
                    // Assigned rather than appended because this is always the first condition and
                    // selection is still empty. Example: ids {3, 7} gives "id" IN (?,?) with one
                    // parameter added for 3 and one for 7.
                    selection = "\"id\" IN (";
                    // each step adds the value to the parameters and returns the next index
                    for (int i = 0; i < filter.ids.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter.ids[i], parameterList, i, 1)) {
                        // A comma goes before every placeholder after the first; for length 2 the
                        // loop writes ? then ,? and stops once the returned index reaches 2.
                        if (i > 0) {
                            selection = SqlUtils.concat(selection, ",");
                        }
                        selection = SqlUtils.concat(selection, "?");
                    }
                    selection = SqlUtils.concat(selection, ")");
                }
                flag = true;
            }
            if (filter.idFenteMexItemCourseSkus != null) {
                if (flag) {
                    selection = SqlUtils.concat(selection, " AND ");
                }
                if (filter.idFenteMexItemCourseSkus.length == 0) {
                    // The branches are ANDed, so one empty array makes the whole clause false,
                    // e.g. "id" IN (?) AND 0=1.
                    selection = SqlUtils.concat(selection, "0=1");
                } else {
                    selection = SqlUtils.concat(selection, "\"idFenteMexItemCourseSku\" IN (");
                    for (int i = 0; i < filter.idFenteMexItemCourseSkus.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter.idFenteMexItemCourseSkus[i], parameterList, i, 1)) {
                        if (i > 0) {
                            selection = SqlUtils.concat(selection, ",");
                        }
                        selection = SqlUtils.concat(selection, "?");
                    }
                    selection = SqlUtils.concat(selection, ")");
                }
                flag = true;
            }
            if (filter.idOptionValues != null) {
                if (flag) {
                    selection = SqlUtils.concat(selection, " AND ");
                }
                if (filter.idOptionValues.length == 0) {
                    selection = SqlUtils.concat(selection, "0=1");
                } else {
                    selection = SqlUtils.concat(selection, "\"idOptionValue\" IN (");
                    for (int i = 0; i < filter.idOptionValues.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter.idOptionValues[i], parameterList, i, 1)) {
                        if (i > 0) {
                            selection = SqlUtils.concat(selection, ",");
                        }
                        selection = SqlUtils.concat(selection, "?");
                    }
                    selection = SqlUtils.concat(selection, ")");
                }
                flag = true;
            }
            if (filter.live != null) {
                if (flag) {
                    selection = SqlUtils.concat(selection, " AND ");
                }

                selection = SqlUtils.concat(selection, "\"live\" = ?");
                // Adds exactly one parameter for the single ? above; the text form of the live
                // value is chosen by addBooleanArgument.
                androidx.collection.MixedOutlines.addBooleanArgument(filter.live, parameterList);

                flag = true;
            }
            if (filter.local != null) {
                if (flag) {
                    selection = SqlUtils.concat(selection, " AND ");
                }

                selection = SqlUtils.concat(selection, "\"local\" = ?");
                // local is matched here but is not among the columns either mapping method writes.
                androidx.collection.MixedOutlines.addBooleanArgument(filter.local, parameterList);

                flag = true;
            }
            // This produces the same "clock > ?" as sinceClock. With both set, only the larger
            // bound has any effect.
            if (filter.clockGreaterThan != null) {
                if (flag) {
                    selection = SqlUtils.concat(selection, " AND ");
                }

                selection = SqlUtils.concat(selection, "\"clock\" > ?");
                // Concatenating with an empty string turns the bound into text, e.g. 42 becomes
                // "42", because parameterList holds Strings.
                parameterList.add(filter.clockGreaterThan + "");

                flag = true;
            }
            if (filter.sinceClock != null) {
                if (flag) {
                    selection = SqlUtils.concat(selection, " AND ");
                }

                selection = SqlUtils.concat(selection, "\"clock\" > ?");
                parameterList.add(filter.sinceClock + "");

                flag = true;
            }
            if (filter.clockUpTo != null) {
                if (flag) {
                    selection = SqlUtils.concat(selection, " AND ");
                }

                selection = SqlUtils.concat(selection, "\"clock\" <= ?");
                // With a lower bound this forms a half-open range: clockGreaterThan 5 and
                // clockUpTo 9 match clocks above 5 up to and including 9.
                parameterList.add(filter.clockUpTo + "");

                flag = true;
            }
            if (filter.clock != null) {
                if (flag) {
                    selection = SqlUtils.concat(selection, " AND ");
                }

                selection = SqlUtils.concat(selection, "\"clock\" = ?");
                parameterList.add(filter.clock + "");

                flag = true;
            }
        }

        return new NamedList(selection, parameterList);
    }

    /**
     * Returns the row count reported by updateWithOnConflict. Only that call is wrapped in
     * AppException; a null filter or value throws NullPointerException unwrapped from the mapping
     * methods, because the outer try has only a finally.
     */
    public final Integer update(FenteMexItemCourseSkuOptionValueFilter f, DAOFenteMexItemCourseSkuOptionValueImpl value) throws AppException {
        Integer result;
        long start = System.currentTimeMillis();
        try {
            ContentValues values = FenteMexItemCourseSkuOptionValueSqlite.toContentValuesWithNulls(value);
            NamedList namedList = FenteMexItemCourseSkuOptionValueSqlite.buildWhereClause(f);
            String whereClause = namedList.name;
            LinkedList whereVector = namedList.items;
            String[] whereValues = new String[whereVector.size()];
            whereValues = (String[]) whereVector.toArray(whereValues);
            try {
                // With CONFLICT_FAIL, SQLite stops at the first row that breaks a constraint but
                // keeps rows the statement already changed; that failure is rethrown as
                // AppException.
                result = database.updateWithOnConflict(tableName, values, whereClause, whereValues, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                long end = System.currentTimeMillis();
            }
        }

        return result;
    }
}
