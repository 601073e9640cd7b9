/*
 * Maps order summary objects to rows of one SQLite table and writes them there. toContentValues
 * and toPartialContentValues turn a DAOOrderSummary into ContentValues keyed by double-quoted
 * column names, storing timestamps as formatted text, the amount as a plain string and lastUpdate
 * as whole seconds. buildSelection turns a criteria object into a parameterized WHERE clause plus
 * its bind arguments. insert uses the full mapping, while update combines the partial mapping with
 * that WHERE clause. Both read the database and tableName fields, which must be set beforehand,
 * and both rethrow database failures as AppException.
 */
package app.database2;

import app.keys3.TableCoversKeys;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.filter.OrderSummaryCriteria;
import app.selection.FieldSelection;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.risto.entity.DAOOrderSummary;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class OrderSummaryStore {
    public static final String TAG = "SQLITE_MANAGE";
    /**
     * Shared by both mappers so full and partial writes store the same text, with milliseconds and
     * no zone offset; Locale.ENGLISH keeps the output from following the device locale.
     */
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    /**
     * Must be assigned before insert or update; a null here fails inside the wrapping try, so
     * callers see it as an AppException.
     */
    public SQLiteDatabase database;
    /**
     * Passed as is to the SQLite calls, unlike the column names, which are quoted.
     */
    public String tableName;

    /** Builds the WHERE clause and its arguments; an empty filter list yields "0=1", which matches no row. */
    public static NamedList buildSelection(TableCoversKeys criteria) {
        // If criteria is null or reports isEmpty(), the clause stays empty with no arguments;
        // update then passes an empty WHERE, and SQLiteDatabase applies the change to every row.
        String clause = "";
        // Records whether a condition was already written, so each later one is joined with " AND
        // " and the first gets no leading connector.
        boolean and = false;
        // Holds the bind arguments in the order their ? marks appear; SQLite binds them by
        // position, so a condition's text and its arguments must be appended together.
        LinkedList linkedList = new LinkedList();
        if (criteria != null) {
            // Any other implementation of TableCoversKeys makes this cast throw
            // ClassCastException.
            OrderSummaryCriteria interfaceSearchCriteriaOrderCovers = (OrderSummaryCriteria) criteria;
            if (!interfaceSearchCriteriaOrderCovers.isEmpty()) {
                String[] ids = interfaceSearchCriteriaOrderCovers.ids;
                if (ids != null) {
                    and = true;
                    // An empty but non-null array writes 0=1 in place of an empty IN list, so that
                    // condition matches nothing while a null array adds no condition at all.
                    if (ids.length == 0) {
                        clause = StringUtils2.concat(clause, "0=1");
                    } else {
                        clause = String.valueOf(clause) + "\"id\" IN (";
                        // Writes one ? per element, comma-separated, and adds each value as text;
                        // for ids {5, 7} the clause becomes "id" IN (?,?) with arguments "5" and
                        // "7".
                        for (int i = 0; i < interfaceSearchCriteriaOrderCovers.ids.length; i++) {
                            if (i > 0) {
                                clause = StringUtils2.concat(clause, ",");
                            }
                            clause = StringUtils2.concat(clause, "?");
                            linkedList.add(String.valueOf(interfaceSearchCriteriaOrderCovers.ids[i]));
                        }
                        clause = StringUtils2.concat(clause, ")");
                    }
                }
                // Same pattern as ids; for example ids {5, 7} with an empty covers array gives
                // "id" IN (?,?) AND 0=1 with arguments "5", "7", which selects no row.
                if (interfaceSearchCriteriaOrderCovers.covers != null) {
                    if (and) {
                        clause = StringUtils2.concat(clause, " AND ");
                    }
                    and = true;
                    if (interfaceSearchCriteriaOrderCovers.covers.length == 0) {
                        clause = StringUtils2.concat(clause, "0=1");
                    } else {
                        clause = String.valueOf(clause) + "\"covers\" IN (";
                        for (int i2 = 0; i2 < interfaceSearchCriteriaOrderCovers.covers.length; i2++) {
                            if (i2 > 0) {
                                clause = StringUtils2.concat(clause, ",");
                            }
                            clause = StringUtils2.concat(clause, "?");
                            linkedList.add(String.valueOf(interfaceSearchCriteriaOrderCovers.covers[i2]));
                        }
                        clause = StringUtils2.concat(clause, ")");
                    }
                }
                if (interfaceSearchCriteriaOrderCovers.idTables != null) {
                    if (and) {
                        clause = StringUtils2.concat(clause, " AND ");
                    }
                    and = true;
                    if (interfaceSearchCriteriaOrderCovers.idTables.length == 0) {
                        clause = StringUtils2.concat(clause, "0=1");
                    } else {
                        clause = String.valueOf(clause) + "\"idTable\" IN (";
                        for (int i3 = 0; i3 < interfaceSearchCriteriaOrderCovers.idTables.length; i3++) {
                            if (i3 > 0) {
                                clause = StringUtils2.concat(clause, ",");
                            }
                            clause = StringUtils2.concat(clause, "?");
                            linkedList.add(String.valueOf(interfaceSearchCriteriaOrderCovers.idTables[i3]));
                        }
                        clause = StringUtils2.concat(clause, ")");
                    }
                }
                if (interfaceSearchCriteriaOrderCovers.idOpenerUsers != null) {
                    if (and) {
                        clause = StringUtils2.concat(clause, " AND ");
                    }
                    and = true;
                    if (interfaceSearchCriteriaOrderCovers.idOpenerUsers.length == 0) {
                        clause = StringUtils2.concat(clause, "0=1");
                    } else {
                        clause = String.valueOf(clause) + "\"idOpenerUser\" IN (";
                        for (int i4 = 0; i4 < interfaceSearchCriteriaOrderCovers.idOpenerUsers.length; i4++) {
                            if (i4 > 0) {
                                clause = StringUtils2.concat(clause, ",");
                            }
                            clause = StringUtils2.concat(clause, "?");
                            linkedList.add(String.valueOf(interfaceSearchCriteriaOrderCovers.idOpenerUsers[i4]));
                        }
                        clause = StringUtils2.concat(clause, ")");
                    }
                }
                // The clock conditions bind their value as text through String.valueOf and compare
                // with a strict greater-than, so a row whose clock equals the bound is excluded.
                if (interfaceSearchCriteriaOrderCovers.clockAfter != null) {
                    if (and) {
                        clause = StringUtils2.concat(clause, " AND ");
                    }
                    and = true;
                    clause = clause + "\"clock\" > ?";
                    linkedList.add(String.valueOf(interfaceSearchCriteriaOrderCovers.clockAfter));
                }
                if (interfaceSearchCriteriaOrderCovers.clockSince != null) {
                    if (and) {
                        clause = StringUtils2.concat(clause, " AND ");
                    }
                    and = true;
                    clause = clause + "\"clock\" > ?";
                    linkedList.add(String.valueOf(interfaceSearchCriteriaOrderCovers.clockSince));
                }
                // Inclusive upper bound; combined with clockAfter of 10 and clockUntil of 20 the
                // clause reads "clock" > ? AND "clock" <= ?, covering 11 through 20 for whole
                // numbers.
                if (interfaceSearchCriteriaOrderCovers.clockUntil != null) {
                    if (and) {
                        clause = StringUtils2.concat(clause, " AND ");
                    }
                    and = true;
                    clause = clause + "\"clock\" <= ?";
                    linkedList.add(String.valueOf(interfaceSearchCriteriaOrderCovers.clockUntil));
                }
                if (interfaceSearchCriteriaOrderCovers.clockEqual != null) {
                    if (and) {
                        clause = StringUtils2.concat(clause, " AND ");
                    }
                    and = true;
                    clause = clause + "\"clock\" = ?";
                    linkedList.add(String.valueOf(interfaceSearchCriteriaOrderCovers.clockEqual));
                }
                // Last condition, so it does not set the and flag; a condition added after it
                // would need to.
                if (interfaceSearchCriteriaOrderCovers.live != null) {
                    if (and) {
                        clause = StringUtils2.concat(clause, " AND ");
                    }
                    clause = StringUtils2.concat(clause, "\"live\" = ?");
                    // live is stored as 1 or 0, so it binds as "1" or "0" like the reader's filter.
                    androidx.collection.MixedOutlines.addBooleanArgument(interfaceSearchCriteriaOrderCovers.live, linkedList);
                }
            }
        }
        // Pairs the clause (name) with its argument list (items), which update unpacks in that
        // order.
        return new NamedList(clause, linkedList);
    }

    /**
     * Only non-null fields become columns, so on insert any omitted column takes its table default
     * or NULL; a null summary throws NullPointerException here.
     */
    public static ContentValues toContentValues(DAOOrderSummary summary) {
        ContentValues contentValues = new ContentValues();
        if (summary.getId() != null) {
            contentValues.put("\"id\"", summary.getId());
        }
        if (summary.getOpeningTime() != null) {
            // Formatted with the shared timestampFormat pattern, so the column holds text rather
            // than a number.
            contentValues.put("\"openingTime\"", timestampFormat.format(summary.getOpeningTime()));
        }
        if (summary.getClosingTime() != null) {
            contentValues.put("\"closingTime\"", timestampFormat.format(summary.getClosingTime()));
        }
        if (summary.getCovers() != null) {
            contentValues.put("\"covers\"", summary.getCovers());
        }
        if (summary.getIdTable() != null) {
            contentValues.put("\"idTable\"", summary.getIdTable());
        }
        if (summary.getIdOpenerUser() != null) {
            contentValues.put("\"idOpenerUser\"", summary.getIdOpenerUser());
        }
        if (summary.getIdCoverCharge() != null) {
            contentValues.put("\"idCoverCharge\"", summary.getIdCoverCharge());
        }
        if (summary.getIdCoverChargeBillItem() != null) {
            contentValues.put("\"idCoverChargeBillItem\"", summary.getIdCoverChargeBillItem());
        }
        if (summary.getAmount() != null) {
            // The amount is stored as the text from toPlainString rather than as a numeric column
            // value.
            contentValues.put("\"amount\"", summary.getAmount().toPlainString());
        }
        if (summary.getIdDevice() != null) {
            contentValues.put("\"idDevice\"", summary.getIdDevice());
        }
        if (summary.getCode() != null) {
            contentValues.put("\"code\"", summary.getCode());
        }
        if (summary.getIdReservation() != null) {
            contentValues.put("\"idReservation\"", summary.getIdReservation());
        }
        if (summary.getClock() != null) {
            contentValues.put("\"clock\"", summary.getClock());
        }
        // Integer division drops the milliseconds, so 1500 ms is written as 1 and reading it back
        // cannot restore the fraction.
        if (summary.getLastUpdate() != null) {
            // stored in seconds
            contentValues.put("\"lastUpdate\"", Long.valueOf(summary.getLastUpdate().getTime() / 1000));
        }
        if (summary.getLive() != null) {
            contentValues.put("\"live\"", summary.getLive());
        }
        return contentValues;
    }

    /** Only the selected fields are written; a selected field without a value is set to NULL. */
    public static ContentValues toPartialContentValues(DAOOrderSummary summary, FieldSelection selection) {
        // Each column is included only when FieldFilter.isSelected reports its name as selected;
        // unselected columns are left out, so update leaves them unchanged. If nothing is selected
        // the result is empty.
        ContentValues contentValues = new ContentValues();
        if (FieldFilter.isSelected("id", selection)) {
            if (summary.getId() != null) {
                contentValues.put("\"id\"", summary.getId());
            } else {
                contentValues.putNull("\"id\"");
            }
        }
        if (FieldFilter.isSelected("openingTime", selection)) {
            if (summary.getOpeningTime() != null) {
                contentValues.put("\"openingTime\"", timestampFormat.format(summary.getOpeningTime()));
            } else {
                contentValues.putNull("\"openingTime\"");
            }
        }
        if (FieldFilter.isSelected("closingTime", selection)) {
            if (summary.getClosingTime() != null) {
                contentValues.put("\"closingTime\"", timestampFormat.format(summary.getClosingTime()));
            } else {
                contentValues.putNull("\"closingTime\"");
            }
        }
        if (FieldFilter.isSelected("covers", selection)) {
            if (summary.getCovers() != null) {
                contentValues.put("\"covers\"", summary.getCovers());
            } else {
                contentValues.putNull("\"covers\"");
            }
        }
        if (FieldFilter.isSelected("idTable", selection)) {
            if (summary.getIdTable() != null) {
                contentValues.put("\"idTable\"", summary.getIdTable());
            } else {
                contentValues.putNull("\"idTable\"");
            }
        }
        if (FieldFilter.isSelected("idOpenerUser", selection)) {
            if (summary.getIdOpenerUser() != null) {
                contentValues.put("\"idOpenerUser\"", summary.getIdOpenerUser());
            } else {
                contentValues.putNull("\"idOpenerUser\"");
            }
        }
        if (FieldFilter.isSelected("idCoverCharge", selection)) {
            if (summary.getIdCoverCharge() != null) {
                contentValues.put("\"idCoverCharge\"", summary.getIdCoverCharge());
            } else {
                contentValues.putNull("\"idCoverCharge\"");
            }
        }
        if (FieldFilter.isSelected("idCoverChargeBillItem", selection)) {
            if (summary.getIdCoverChargeBillItem() != null) {
                contentValues.put("\"idCoverChargeBillItem\"", summary.getIdCoverChargeBillItem());
            } else {
                contentValues.putNull("\"idCoverChargeBillItem\"");
            }
        }
        if (FieldFilter.isSelected("amount", selection)) {
            if (summary.getAmount() != null) {
                contentValues.put("\"amount\"", summary.getAmount().toPlainString());
            } else {
                contentValues.putNull("\"amount\"");
            }
        }
        if (FieldFilter.isSelected("idDevice", selection)) {
            if (summary.getIdDevice() != null) {
                contentValues.put("\"idDevice\"", summary.getIdDevice());
            } else {
                contentValues.putNull("\"idDevice\"");
            }
        }
        if (FieldFilter.isSelected("code", selection)) {
            if (summary.getCode() != null) {
                contentValues.put("\"code\"", summary.getCode());
            } else {
                contentValues.putNull("\"code\"");
            }
        }
        if (FieldFilter.isSelected("idReservation", selection)) {
            if (summary.getIdReservation() != null) {
                contentValues.put("\"idReservation\"", summary.getIdReservation());
            } else {
                contentValues.putNull("\"idReservation\"");
            }
        }
        if (FieldFilter.isSelected("clock", selection)) {
            if (summary.getClock() != null) {
                contentValues.put("\"clock\"", summary.getClock());
            } else {
                contentValues.putNull("\"clock\"");
            }
        }
        // Same seconds conversion as the full mapping, so both paths truncate milliseconds
        // identically.
        if (FieldFilter.isSelected("lastUpdate", selection)) {
            if (summary.getLastUpdate() != null) {
                // stored in seconds
                contentValues.put("\"lastUpdate\"", Long.valueOf(summary.getLastUpdate().getTime() / 1000));
            } else {
                contentValues.putNull("\"lastUpdate\"");
            }
        }
        if (FieldFilter.isSelected("live", selection)) {
            if (summary.getLive() != null) {
                contentValues.put("\"live\"", summary.getLive());
            } else {
                contentValues.putNull("\"live\"");
            }
        }
        return contentValues;
    }

    /**
     * Writes every non-null field of summary as a new row; the row id returned by
     * insertWithOnConflict is discarded.
     */
    public final void insert(DAOOrderSummary summary) throws AppException {
        System.currentTimeMillis();
        try {
            // Mapping happens outside the inner try, so a failure here, such as a null summary,
            // propagates as is instead of as AppException.
            ContentValues contentValues = toContentValues(summary);
            try {
                // 3 = SQLiteDatabase.CONFLICT_FAIL
                this.database.insertWithOnConflict(this.tableName, null, contentValues, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable th) {
                // Catches Throwable, so constraint failures raised under CONFLICT_FAIL and any
                // other error from the call all reach the caller as AppException.
                throw new AppException(th);
            }
        } finally {
            if (Log.isLoggable("SQLITE_MANAGE", Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

    /**
     * Changes only the selected columns of the rows matching criteria and returns how many rows
     * changed.
     */
    public final Integer update(OrderSummaryCriteria criteria, DAOOrderSummary summary, FieldSelection selection) throws AppException {
        System.currentTimeMillis();
        Integer updated;
        try {
            ContentValues contentValues = toPartialContentValues(summary, selection);
            NamedList where = buildSelection(criteria);
            String clause = where.name;
            LinkedList items = where.items;
            // Safe to cast because buildSelection adds only String values to the list.
            String[] args = (String[]) items.toArray(new String[items.size()]);
            // An empty ContentValues, as when no field is selected, makes SQLiteDatabase throw
            // IllegalArgumentException, which is wrapped here like other failures.
            try {
                // 3 = SQLiteDatabase.CONFLICT_FAIL
                updated = this.database.updateWithOnConflict(this.tableName, contentValues, clause, args, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable th) {
                throw new AppException(th);
            }
        } finally {
            if (Log.isLoggable("SQLITE_MANAGE", Log.INFO)) {
                System.currentTimeMillis();
            }
        }
        // Zero when no row matches, for instance when an empty filter array produced 0=1.
        return updated;
    }
}
