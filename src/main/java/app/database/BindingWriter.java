/*
 * Writes to the work_station_binding SQLite table. bindingToValues and implToValues turn a binding
 * into ContentValues, and buildWhereClause turns a VeldaNo filter into WHERE text with positional
 * arguments, using the same clause rules as BindingReader.buildSelection but with unqualified
 * column names. update combines bindingToValues with buildWhereClause and runs one
 * updateWithOnConflict, wrapping any failure in AppException. Dates are stored as whole seconds.
 */
package app.database;

import app.dao.AppException;
import app.dao.NamedList;
import app.util.StringUtils2;
import veldano.VeldaNo;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.dal.postazioni.entity.DAOWorkstationBinding;
import com.torvifen.cassanova.dal.postazioni.entity.impl.DAOWorkstationBindingImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class BindingWriter {

    private static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public final static String TAG = "SQLITE_MANAGE";

    public final SQLiteDatabase database;

    public BindingWriter(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Puts all eight columns in every case, writing an explicit NULL for each null getter. An
     * update built from this map therefore overwrites every column of each matched row, id
     * included.
     */
    public static ContentValues bindingToValues(DAOWorkstationBinding binding) {

        ContentValues vals = new ContentValues();

        if (binding.getId() != null)
            vals.put("\"id\"", binding.getId());
        else
            vals.putNull("\"id\"");

        if (binding.getIdWorkstation() != null)
            vals.put("\"idWorkstation\"", binding.getIdWorkstation());
        else
            vals.putNull("\"idWorkstation\"");

        if (binding.getIdCategory() != null)
            vals.put("\"idCategory\"", binding.getIdCategory());
        else
            vals.putNull("\"idCategory\"");

        if (binding.getIdItem() != null)
            vals.put("\"idItem\"", binding.getIdItem());
        else
            vals.putNull("\"idItem\"");

        if (binding.getBindingType() != null)
            vals.put("\"bindingType\"", binding.getBindingType());
        else
            vals.putNull("\"bindingType\"");

        if (binding.getClock() != null)
            vals.put("\"clock\"", binding.getClock());
        else
            vals.putNull("\"clock\"");

        // Integer division truncates to whole seconds: 1,700,000,000,999 ms is stored as
        // 1,700,000,000.
        if (binding.getLastUpdate() != null)
            vals.put("\"lastUpdate\"", binding.getLastUpdate().getTime() / 1000);
        else
            vals.putNull("\"lastUpdate\"");

        // SQLiteDatabase binds a Boolean as 1 or 0, which BindingReader.readBinding maps back
        // through getInt != 0.
        if (binding.getLive() != null)
            vals.put("\"live\"", binding.getLive());
        else
            vals.putNull("\"live\"");

        return vals;
    }

    /**
     * Unlike bindingToValues, a null field is left out of the map rather than written as NULL, so
     * a statement built from this map touches only the columns that are set. The id-like fields
     * and bindingType are read from the public fields of the implementation, and the remaining
     * three are read through getters.
     */
    public static ContentValues implToValues(DAOWorkstationBindingImpl binding) {

        ContentValues vals = new ContentValues();

        if (binding.id != null)
            vals.put("\"id\"", binding.id);

        if (binding.idWorkstation != null)
            vals.put("\"idWorkstation\"", binding.idWorkstation);

        if (binding.idCategory != null)
            vals.put("\"idCategory\"", binding.idCategory);

        if (binding.idItem != null)
            vals.put("\"idItem\"", binding.idItem);

        if (binding.bindingType != null)
            vals.put("\"bindingType\"", binding.bindingType);

        if (binding.getClock() != null)
            vals.put("\"clock\"", binding.getClock());

        if (binding.getLastUpdate() != null)
            vals.put("\"lastUpdate\"", binding.getLastUpdate().getTime() / 1000);

        if (binding.getLive() != null)
            vals.put("\"live\"", binding.getLive());

        return vals;
    }

    /**
     * Creates a WHERE clause to use in a sqlite query
     *
     * @return A pair containing the <tt>String</tt> WHERE clause and his parameters
     */
    public static NamedList buildWhereClause(VeldaNo filter) {
        // The text is built without the table prefix. The "?" placeholders are appended in the
        // same order as selectionArgs, because SQLite binds them by position.
        String selection = "";
        boolean firstOperatorDone = false;
        LinkedList<String> selectionArgs = new LinkedList<String>();

        // filter must not be null; unlike buildSelection, there is no null check, so isEmpty is
        // called directly. An empty filter yields "" and no arguments, so no WHERE clause is
        // applied.
        if (!filter.isEmpty()) {
            if (filter.ids != null) {
                // An empty array gives the always-false "0=1", so no row matches, and "IN ()" is
                // never produced.
                if (filter.ids.length == 0) {
                    selection = "0=1";
                } else {
                    selection = StringUtils2.concat(selection, "\"id\" IN (");
                    for (int i = 0; i < filter.ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.ids[i], selectionArgs, i, 1)) {
                        if (i > 0)
                            selection = StringUtils2.concat(selection, ",");
                        selection = StringUtils2.concat(selection, "?");
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
                firstOperatorDone = true;
            }
            if (filter.tableIds != null) {
                if (firstOperatorDone) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                if (filter.tableIds.length == 0) {
                    selection = StringUtils2.concat(selection, "0=1");
                } else {
                    selection = StringUtils2.concat(selection, "\"idWorkstation\" IN (");
                    for (int i = 0; i < filter.tableIds.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.tableIds[i], selectionArgs, i, 1)) {
                        if (i > 0)
                            selection = StringUtils2.concat(selection, ",");
                        selection = StringUtils2.concat(selection, "?");
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
                firstOperatorDone = true;
            }
            if (filter.openerUserIds != null) {
                if (firstOperatorDone) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                if (filter.openerUserIds.length == 0) {
                    selection = StringUtils2.concat(selection, "0=1");
                } else {
                    selection = StringUtils2.concat(selection, "\"idCategory\" IN (");
                    for (int i = 0; i < filter.openerUserIds.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.openerUserIds[i], selectionArgs, i, 1)) {
                        if (i > 0)
                            selection = StringUtils2.concat(selection, ",");
                        selection = StringUtils2.concat(selection, "?");
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
                firstOperatorDone = true;
            }
            if (filter.seatsAvailable != null) {
                if (firstOperatorDone) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                if (filter.seatsAvailable.length == 0) {
                    selection = StringUtils2.concat(selection, "0=1");
                } else {
                    selection = StringUtils2.concat(selection, "\"idItem\" IN (");
                    for (int i = 0; i < filter.seatsAvailable.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.seatsAvailable[i], selectionArgs, i, 1)) {
                        if (i > 0)
                            selection = StringUtils2.concat(selection, ",");
                        selection = StringUtils2.concat(selection, "?");
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
                firstOperatorDone = true;
            }
            if (filter.entityTables != null) {
                if (firstOperatorDone) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                if (filter.entityTables.length == 0) {
                    selection = StringUtils2.concat(selection, "0=1");
                } else {
                    selection = StringUtils2.concat(selection, "\"bindingType\" IN (");
                    for (int i = 0; i < filter.entityTables.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.entityTables[i], selectionArgs, i, 1)) {
                        if (i > 0)
                            selection = StringUtils2.concat(selection, ",");
                        selection = StringUtils2.concat(selection, "?");
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
                firstOperatorDone = true;
            }
            // valraTec adds an IS NULL test on idItem, and live adds one on idCategory. Only TRUE
            // adds the test; FALSE and null leave the column unfiltered.
            if (filter.valraTec != null && filter.valraTec) {
                if (firstOperatorDone) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                selection = StringUtils2.concat(selection, "\"idItem\" IS NULL");
                firstOperatorDone = true;
            }
            if (filter.live != null && filter.live) {
                if (firstOperatorDone) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                selection = StringUtils2.concat(selection, "\"idCategory\" IS NULL");
                firstOperatorDone = true;
            }
            // Unlike valraTec and live, closed adds a clause for both TRUE and FALSE; it compares
            // the live column, and MixedOutlines converts the value into the argument.
            if (filter.closed != null) {
                if (firstOperatorDone) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                selection = StringUtils2.concat(selection, "\"live\" = ?");
                MixedOutlines.addBooleanArgument(filter.closed, selectionArgs);
                firstOperatorDone = true;
            }
            // clock and clockFrom both add "clock > ?", so when both are set, both bounds apply;
            // clockTo then adds an inclusive upper bound.
            if (filter.clock != null) {
                if (firstOperatorDone) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                selection = StringUtils2.concat(selection, "\"clock\" > ?");
                selectionArgs.add(String.valueOf(filter.clock));
                firstOperatorDone = true;
            }
            if (filter.clockFrom != null) {
                if (firstOperatorDone) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                selection = StringUtils2.concat(selection, "\"clock\" > ?");
                selectionArgs.add(String.valueOf(filter.clockFrom));
                firstOperatorDone = true;
            }
            if (filter.clockTo != null) {
                if (firstOperatorDone) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                selection = StringUtils2.concat(selection, "\"clock\" <= ?");
                selectionArgs.add(String.valueOf(filter.clockTo));
                firstOperatorDone = true;
            }
            // This is the last clause, so firstOperatorDone is not updated afterwards.
            if (filter.parentTableId != null) {
                if (firstOperatorDone) {
                    selection = StringUtils2.concat(selection, " AND ");
                }
                selection = StringUtils2.concat(selection, "\"clock\" = ?");
                selectionArgs.add(String.valueOf(filter.parentTableId));
            }
        }
        return new NamedList(selection, selectionArgs);
    }

    /**
     * Returns the number of rows changed, as reported by updateWithOnConflict. An empty or isEmpty
     * filter produces no WHERE clause, so every row in the table receives the same values,
     * including the same id.
     */
    public final Integer update(VeldaNo filter, DAOWorkstationBinding binding) throws AppException {
        System.currentTimeMillis();
        try {
            final ContentValues vals = bindingToValues(binding);
            final NamedList selection = buildWhereClause(filter);
            final String[] selectionArgs = selection.items.toArray(new String[selection.items.size()]);
            try {
                // With CONFLICT_FAIL, a constraint violation stops the statement with an
                // SQLiteConstraintException, and rows changed before the failing row keep their
                // changes. The exception reaches the catch below.
                return this.database.updateWithOnConflict(
                        "work_station_binding",
                        vals,
                        selection.name,
                        selectionArgs,
                        SQLiteDatabase.CONFLICT_FAIL
                );
            } catch (Throwable ex) {
                // Every failure from the update, unchecked ones included, is rethrown as
                // AppException. A failure in bindingToValues or buildWhereClause, such as a null
                // filter, happens outside this try and passes through unwrapped.
                throw new AppException(ex);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO))
                System.currentTimeMillis();
        }
    }
}
