/*
 * Writes course rows to SQLite. Two converters turn a DAOCourseImpl into ContentValues keyed by
 * quoted column names: one leaves null fields out, and the other writes each null as an explicit
 * SQL NULL. buildWhereClause turns CourseCriteria into a WHERE clause with positional arguments.
 * update combines the null-writing converter with that clause to overwrite matching rows in the
 * table named by tableName. The database and tableName fields must be assigned before update is
 * called, since the class declares no constructor that sets them.
 */
package app.course.db;

import app.dao.AppException;
import app.dao.NamedList;
import app.util.StringUtils2;
import androidx.collection.MixedOutlines;
import zalladex.CourseCriteria;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.menu.entity.impl.DAOCourseImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class CourseDbWriter {

    public static final String TAG = "SQLITE_MANAGE";

    static private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * The handle that update runs on; it must be set before the first update.
     */
    public SQLiteDatabase database;

    /**
     * The table that update targets. It is passed to the database as it stands.
     */
    public String tableName;

    /**
     * Builds values that hold only the non-null fields, so a column whose field is null is absent
     * from the map rather than set to NULL. A write with these values leaves such columns as they
     * were, or at their defaults. The keys carry double quotes so that SQLite reads them as quoted
     * identifiers.
     */
    public static ContentValues toContentValues(DAOCourseImpl element) {
        ContentValues values = new ContentValues();

        String elementValue;
        elementValue = element.getId();
        if (elementValue != null) {
            values.put("\"id\"", elementValue);
        }
        elementValue = element.getIdItem();
        if (elementValue != null) {
            values.put("\"idItem\"", elementValue);
        }
        elementValue = element.getDescription();
        if (elementValue != null) {
            values.put("\"description\"", elementValue);
        }
        Integer elementValues = element.getPosition();
        if (elementValues != null) {
            values.put("\"position\"", elementValues);
        }

        elementValues = element.getMin();
        if (elementValues != null) {
            values.put("\"min\"", elementValues);
        }

        elementValues = element.getMax();
        if (elementValues != null) {
            values.put("\"max\"", elementValues);
        }

        Boolean elementValuesBool = element.getLocal();
        if (elementValuesBool != null) {
            // The Boolean is put as it is, and SQLite holds it as the integer 1 or 0. The reader's
            // non-zero test relies on that form.
            values.put("\"local\"", elementValuesBool);
        }

        elementValues = element.getOrderTicketCourseNumber();
        if (elementValues != null) {
            values.put("\"orderTicketCourseNumber\"", elementValues);
        }

        elementValue = element.getLocalizedDescription();
        if (elementValue != null) {
            values.put("\"localizedDescription\"", elementValue);
        }

        if (element.getClock() != null) {
            values.put("\"clock\"", element.getClock());
        }

        // stored as seconds since the epoch
        if (element.getLastUpdate() != null) {
            // Integer division drops the milliseconds: a Date of 1,500 ms is stored as 1.
            values.put("\"lastUpdate\"", element.getLastUpdate().getTime() / 1000);
        }

        if (element.getLive() != null) {
            values.put("\"live\"", element.getLive());
        }
        return values;
    }

    /**
     * Builds values with every column present, so a null field becomes an explicit NULL instead of
     * being skipped. update uses this converter, so updating with a partly filled element clears
     * the fields it lacks. The id column is included too, so matching rows receive the element's
     * id, or NULL if it has none.
     */
    public static ContentValues toContentValuesWithNulls(DAOCourseImpl element) {
        ContentValues values = new ContentValues();

        String elementValue;
        elementValue = element.getId();
        if (elementValue != null) {
            values.put("\"id\"", elementValue);
        } else {
            values.putNull("\"id\"");
        }

        elementValue = element.getIdItem();
        if (elementValue != null) {
            values.put("\"idItem\"", elementValue);
        } else {
            values.putNull("\"idItem\"");
        }

        elementValue = element.getDescription();
        if (elementValue != null) {
            values.put("\"description\"", elementValue);
        } else {
            values.putNull("\"description\"");
        }

        Integer elementValues;
        elementValues = element.getPosition();
        if (elementValues != null) {
            values.put("\"position\"", elementValues);
        } else {
            values.putNull("\"position\"");
        }

        elementValues = element.getMin();
        if (elementValues != null) {
            values.put("\"min\"", elementValues);
        } else {
            values.putNull("\"min\"");
        }

        elementValues = element.getMax();
        if (elementValues != null) {
            values.put("\"max\"", elementValues);
        } else {
            values.putNull("\"max\"");
        }

        Boolean elementValuesBool;
        elementValuesBool = element.getLocal();
        if (elementValuesBool != null) {
            values.put("\"local\"", elementValuesBool);
        } else {
            values.putNull("\"local\"");
        }

        elementValues = element.getOrderTicketCourseNumber();
        if (elementValues != null) {
            values.put("\"orderTicketCourseNumber\"", elementValues);
        } else {
            values.putNull("\"orderTicketCourseNumber\"");
        }

        elementValue = element.getLocalizedDescription();
        if (elementValue != null) {
            values.put("\"localizedDescription\"", elementValue);
        } else {
            values.putNull("\"localizedDescription\"");
        }

        if (element.getClock() != null) {
            values.put("\"clock\"", element.getClock());
        } else {
            values.putNull("\"clock\"");
        }

        if (element.getLastUpdate() != null) {
            values.put("\"lastUpdate\"", element.getLastUpdate().getTime() / 1000);
        } else {
            values.putNull("\"lastUpdate\"");
        }

        if (element.getLive() != null) {
            values.put("\"live\"", element.getLive());
        } else {
            values.putNull("\"live\"");
        }

        return values;
    }

    /**
     * Uses the same condition logic as the reader's selection builder, but the column names carry
     * no course. prefix because an update names a single table. criteria must not be null, since
     * isEmpty is called on it directly. An empty criteria gives an empty clause, and an update
     * with an empty clause changes every row of the table.
     */
    public static NamedList buildWhereClause(CourseCriteria criteria) {
        String whereClause = "";
        LinkedList args = new LinkedList();

        if (!criteria.isEmpty()) {
            boolean includeAnd = false;

            String[] ids;
            ids = criteria.ids;
            if (ids != null) {
                // An empty id array gives 0=1, so the update touches no row. A null array leaves
                // id unfiltered.
                if (ids.length == 0) {
                    whereClause = StringUtils2.concat(whereClause, "0=1");
                } else {
                    whereClause = StringUtils2.concat(whereClause, "\"id\" IN (");
                    for (int i=0; i<criteria.ids.length; i++) {
                        if (i > 0) {
                            whereClause = StringUtils2.concat(whereClause, ",");
                        }

                        whereClause = StringUtils2.concat(whereClause, "?");
                        args.add(criteria.ids[i]);
                    }
                    whereClause = StringUtils2.concat(whereClause, ")");
                }

                includeAnd = true;
            }

            ids = criteria.itemIds;
            if (ids != null) {
                if (includeAnd) {
                    whereClause = StringUtils2.concat(whereClause, " AND ");
                }
                if (ids.length == 0) {
                    whereClause = StringUtils2.concat(whereClause, "0=1");
                } else {
                    // Example: ids {"a"} followed by itemIds {"x"} yield "id" IN (?) AND "idItem"
                    // IN (?) with arguments a and x, in that order.
                    whereClause = StringUtils2.concat(whereClause, "\"idItem\" IN (");
                    for (int i=0; i<criteria.itemIds.length; i++) {
                        if (i > 0) {
                            whereClause = StringUtils2.concat(whereClause, ",");
                        }
                        whereClause = StringUtils2.concat(whereClause, "?");
                        args.add(criteria.itemIds[i]);
                    }
                    whereClause = StringUtils2.concat(whereClause, ")");
                }

                includeAnd = true;
            }

            if (criteria.live != null) {
                if (includeAnd) {
                    whereClause = StringUtils2.concat(whereClause, " AND ");
                }
                whereClause = StringUtils2.concat(whereClause, "\"live\" = ?");
                MixedOutlines.addBooleanArgument(criteria.live, args);
                includeAnd = true;
            }

            if (criteria.local != null) {
                if (includeAnd) {
                    whereClause = StringUtils2.concat(whereClause, " AND ");
                }
                whereClause = StringUtils2.concat(whereClause, "\"local\" = ?");
                MixedOutlines.addBooleanArgument(criteria.local, args);
                includeAnd = true;
            }

            if (criteria.clockSince != null) {
                if (includeAnd) {
                    whereClause = StringUtils2.concat(whereClause, " AND ");
                }
                whereClause = StringUtils2.concat(whereClause, "\"clock\" > ?");
                // Clock bounds are bound as strings through String.valueOf, so a clockSince of 10
                // binds the argument "10".
                args.add(String.valueOf(criteria.clockSince));
                includeAnd = true;
            }

            if (criteria.clockAfter != null) {
                if (includeAnd) {
                    whereClause = StringUtils2.concat(whereClause, " AND ");
                }
                whereClause = StringUtils2.concat(whereClause, "\"clock\" > ?");
                args.add(String.valueOf(criteria.clockAfter));
                includeAnd = true;
            }

            if (criteria.clockUntil != null) {
                if (includeAnd) {
                    whereClause = StringUtils2.concat(whereClause, " AND ");
                }
                whereClause = StringUtils2.concat(whereClause, "\"clock\" <= ?");
                args.add(String.valueOf(criteria.clockUntil));
                includeAnd = true;
            }

            if (criteria.clock != null) {
                if (includeAnd) {
                    whereClause = StringUtils2.concat(whereClause, " AND ");
                }
                whereClause = StringUtils2.concat(whereClause, "\"clock\" = ?");
                args.add(String.valueOf(criteria.clock));
            }
        }

        return new NamedList(whereClause, args);
    }

    /**
     * Overwrites every column of each matching row with the element's values, nulls included, and
     * returns how many rows changed. CONFLICT_FAIL makes a constraint violation abort this
     * statement with an error, which is wrapped in AppException. Building the values and the
     * clause happens outside that inner try, so a null element or null criteria surfaces
     * unwrapped.
     */
    public final Integer update(CourseCriteria criteria, DAOCourseImpl element) throws AppException {
        System.currentTimeMillis();
        try {
            ContentValues values = toContentValuesWithNulls(element);

            NamedList whereClause = buildWhereClause(criteria);
            String selection = whereClause.name;
            LinkedList args = whereClause.items;
            // Converts the argument list to a String array, keeping placeholder order for binding.
            String[] selectionArgs = (String[]) args.toArray(new String[args.size()]);

            try {
                return database.updateWithOnConflict(tableName, values, selection, selectionArgs, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally  {
            if (Log.isLoggable(TAG, Log.INFO)) {System.currentTimeMillis();}
        }
    }
}
