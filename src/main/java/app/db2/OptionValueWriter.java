/*
 * Turns option-value binding entities into SQLite column values and updates matching rows. The two
 * static converters map an entity to ContentValues keyed by double-quoted column names: one leaves
 * out null fields, and the other writes an explicit NULL for each of them. The static
 * buildSelection turns a criteria object into a parameterized WHERE clause. update combines the
 * null-writing converter with that clause and applies them through the instance's database and
 * tableName, which are plain public fields and must be assigned before update is called.
 */
package app.db2;

import app.criteria.impl.FenteMexItemOptionValueCriteria;
import app.dao.AppException;
import app.dao.NamedList;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.items.entity.impl.DAOFenteMexItemOptionValueImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Converts DAOFenteMexItemOptionValueImpl objects to ContentValues and updates rows of the table
 * named by tableName.
 */
public final class OptionValueWriter {

    public static final String TAG = "SQLITE_MANAGE";

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    public String tableName;
    public SQLiteDatabase database;

    /**
     * Puts only the non-null fields, so a column whose field is null is left out of the statement
     * entirely.
     */
    public static ContentValues toContentValues(DAOFenteMexItemOptionValueImpl obj) {
        ContentValues values = new ContentValues();

        if (obj.id != null) {
            values.put("\"id\"", obj.id);
        }
        if (obj.idOptionValue != null) {
            values.put("\"idOptionValue\"", obj.idOptionValue);
        }
        if (obj.idFenteMexItem != null) {
            values.put("\"idFenteMexItem\"", obj.idFenteMexItem);
        }
        if (obj.price != null) {
            // price and percentagePrice are stored as toPlainString text, which never uses
            // exponent notation.
            values.put("\"price\"", obj.price.toPlainString());
        }
        if (obj.percentagePrice != null) {
            values.put("\"percentagePrice\"", obj.percentagePrice.toPlainString());
        }
        if (obj.getClock() != null) {
            values.put("\"clock\"", obj.getClock());
        }
        if (obj.getLastUpdate() != null) {
            // lastUpdate is stored as whole seconds: getTime() in milliseconds divided by 1000
            // with truncation, so 5999 ms becomes 5 and the millisecond part is dropped.
            values.put("\"lastUpdate\"", obj.getLastUpdate().getTime() / 1000L);
        }
        if (obj.getLive() != null) {
            values.put("\"live\"", obj.getLive());
        }
        return values;
    }

    /**
     * Mirrors toContentValues but writes an explicit NULL for each null field, so the values
     * always carry all eight columns and an update clears such columns instead of keeping them.
     */
    public static ContentValues toContentValuesWithNulls(DAOFenteMexItemOptionValueImpl obj) {
        ContentValues values = new ContentValues();

        if (obj.id != null) {
            values.put("\"id\"", obj.id);
        } else {
            // id is included too, so every matched row receives the saved entity's id, or NULL
            // when it has none.
            values.putNull("\"id\"");
        }

        if (obj.idOptionValue != null) {
            values.put("\"idOptionValue\"", obj.idOptionValue);
        } else {
            values.putNull("\"idOptionValue\"");
        }

        if (obj.idFenteMexItem != null) {
            values.put("\"idFenteMexItem\"", obj.idFenteMexItem);
        } else {
            values.putNull("\"idFenteMexItem\"");
        }

        if (obj.price != null) {
            values.put("\"price\"", obj.price.toPlainString());
        } else {
            values.putNull("\"price\"");
        }

        if (obj.percentagePrice != null) {
            values.put("\"percentagePrice\"", obj.percentagePrice.toPlainString());
        } else {
            values.putNull("\"percentagePrice\"");
        }

        if (obj.getClock() != null) {
            values.put("\"clock\"", obj.getClock());
        } else {
            values.putNull("\"clock\"");
        }

        if (obj.getLastUpdate() != null) {
            values.put("\"lastUpdate\"", obj.getLastUpdate().getTime() / 1000L);
        } else {
            values.putNull("\"lastUpdate\"");
        }

        if (obj.getLive() != null) {
            values.put("\"live\"", obj.getLive());
        } else {
            values.putNull("\"live\"");
        }

        return values;
    }

    /**
     * Works like the reader's filter builder, but column names are not table-qualified, and
     * criteria must not be null because isEmpty is called on it directly. Conditions join with AND
     * in the order of the checks below, and an empty array adds 0=1 so it matches nothing. An
     * empty criteria gives an empty clause with no arguments, which makes an update apply to every
     * row of the table.
     */
    public static NamedList buildSelection(FenteMexItemOptionValueCriteria criteria) {
        LinkedList<String> items = new LinkedList<String>();
        String selection = "";
        boolean element = false;
        if (!criteria.isEmpty()) {
            if (criteria.ids != null) {
                if (criteria.ids.length == 0) {
                    selection = StringUtils2.concat(selection, "0=1");
                } else {
                    selection = StringUtils2.concat(selection, "\"id\" IN (");
                    // The helper in the loop's update step receives the current id and the
                    // argument list and returns the next index. For ids x and y the clause is "id"
                    // IN (?,?).
                    for (int i = 0; i < criteria.ids.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(criteria.ids[i], items, i, 1)) {
                        if (i > 0) {
                            selection = StringUtils2.concat(selection, ",");
                        }
                        selection = StringUtils2.concat(selection, "?");
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
                element = true;
            }
            // changedSince and clockAfter each add "clock" > ?, and when both are set both
            // conditions are joined with AND. For changedSince 10 and clockAtMost 20 the clause is
            // "clock" > ? AND "clock" <= ? with arguments 10 and 20.
            if (criteria.changedSince != null) {
                if (element) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                element = true;
                selection = StringUtils2.concat(selection, "\"clock\" > ?");

                items.add(String.valueOf(criteria.changedSince));
            }
            if (criteria.optionValueIds != null) {
                if (element) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                element = true;

                if (criteria.optionValueIds.length == 0) {
                    selection = StringUtils2.concat(selection, "0=1");
                } else {
                    selection = StringUtils2.concat(selection, "\"idOptionValue\" IN (");
                    for (int i = 0; i < criteria.optionValueIds.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(criteria.optionValueIds[i], items, i, 1)) {
                        if (i > 0) {
                            selection = StringUtils2.concat(selection, ",");
                        }
                        selection = StringUtils2.concat(selection, "?");
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
            }
            if (criteria.fenteMexItemIds != null) {
                if (element) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                element = true;

                if (criteria.fenteMexItemIds.length == 0) {
                    selection = StringUtils2.concat(selection, "0=1");
                } else {
                    selection = StringUtils2.concat(selection, "\"idFenteMexItem\" IN (");
                    for (int i = 0; i < criteria.fenteMexItemIds.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(criteria.fenteMexItemIds[i], items, i, 1)) {
                        if (i > 0) {
                            selection = StringUtils2.concat(selection, ",");
                        }
                        selection = StringUtils2.concat(selection, "?");
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
            }

            if (criteria.clockAfter != null) {
                if (element) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                element = true;

                selection = StringUtils2.concat(selection, "\"clock\" > ?");
                items.add(String.valueOf(criteria.clockAfter));
            }
            if (criteria.clockAtMost != null) {
                if (element) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                element = true;

                selection = StringUtils2.concat(selection, "\"clock\" <= ?");
                items.add(String.valueOf(criteria.clockAtMost));
            }
            // clockEquals adds an exact match that is joined with AND to any range conditions
            // above, so a row must meet all of them.
            if (criteria.clockEquals != null) {
                if (element) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                element = true;

                selection = StringUtils2.concat(selection, "\"clock\" = ?");
                items.add(String.valueOf(criteria.clockEquals));
            }
            if (criteria.optionValueBindingIds != null) {
                if (element) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                element = true;

                if (criteria.optionValueBindingIds.length == 0) {
                    selection = StringUtils2.concat(selection, "0=1");
                } else {
                    selection = StringUtils2.concat(selection, "\"idOptionValueBinding\" IN (");
                    for (int i = 0; i < criteria.optionValueBindingIds.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(criteria.optionValueBindingIds[i], items, i, 1)) {
                        if (i > 0) {
                            selection = StringUtils2.concat(selection, ",");
                        }
                        selection = StringUtils2.concat(selection, "?");
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
            }
            if (criteria.live != null) {
                if (element) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                element = true;

                selection = StringUtils2.concat(selection, "\"live\" = ?");
                // The helper appends the boolean argument, so it decides the text that is compared
                // with live.
                androidx.collection.MixedOutlines.addBooleanArgument(criteria.live, items);
            }
        }
        return new NamedList(selection, items);
    }

    /**
     * Writes the saved entity's values, NULLs included, into every row the criteria match and
     * returns the number of rows changed, which is 0 when none match. With CONFLICT_FAIL, a
     * constraint violation stops the statement with an exception, which is wrapped in
     * AppException. Under SQLite's FAIL rule, rows that the statement already changed before the
     * violation stay changed.
     */
    public final Integer update(FenteMexItemOptionValueCriteria criteria, DAOFenteMexItemOptionValueImpl saved) throws AppException {
        final long startTimestamp = System.currentTimeMillis();
        try {
            ContentValues values = toContentValuesWithNulls(saved);
            NamedList where = buildSelection(criteria);
            String selection = where.name;
            LinkedList<String> selectionArgs = where.items;
            // The arguments bind by position, so their order must match the ? marks that
            // buildSelection emitted.
            String[] selectionArgsArray = selectionArgs.toArray(new String[selectionArgs.size()]);
            int rowCount = 0;
            try {
                rowCount = database.updateWithOnConflict(tableName, values, selection, selectionArgsArray, SQLiteDatabase.CONFLICT_FAIL);

            } catch (Throwable t) {
                throw new AppException(t);
            }

            return rowCount;
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                final long endTimestamp = System.currentTimeMillis();

            }
        }
    }

}
