/*
 * Maps reservations to and from the SQLite table reservation. The static converters build
 * ContentValues from a DAOReservation and build a parameterised WHERE clause from a BookingFilter.
 * Insert, delete and update call those converters and then run against the bound database,
 * wrapping any failure in AppException. Date fields are stored in two forms: some as fixed-pattern
 * text through the shared dateFormat, others as getTime() divided by 1000. A filter must therefore
 * compare each column in the same form that was written to it.
 */
package app.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.reservation.entity.DAOReservation;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

import app.database.columns.BookingColumns;
import app.selection.FieldSelection;
import filter.BookingFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;

/**
 * Sqlite manager for Reservation.
 */
public final class ReservationSqliteManager {

    /**
     * Log tag; the insert, delete and update methods check it with Log.isLoggable at INFO level in
     * their finally blocks.
     */
    public static final String TAG = "SQLITE_MANAGE";

    /**
     * Pattern for the text date columns, with fixed-width fields from year down to millisecond. As
     * a result, string order matches time order for four-digit years, which lets referenceDate be
     * compared with >=. Locale.ENGLISH keeps the output the same whatever the device locale is.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * Handle that every statement runs against; this class receives it ready to use and never
     * opens or closes it.
     */
    public final SQLiteDatabase database;

    /**
     * Bind an instance of {@link SQLiteDatabase}
     * @param database The Sqlite database.
     */
    public ReservationSqliteManager(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Transform {@link DAOReservation} to {@link ContentValues}.
     * @param dao The dao to transform.
     * @return The database values.
     */
    public static ContentValues toContentValues(DAOReservation dao) {
        // Puts a key only when its getter returns non-null, so on insert an absent column gets
        // whatever the table gives it. Keys are double-quoted so SQLite reads them as identifiers.
        final ContentValues values = new ContentValues();
        if (dao.getId() != null) {
            values.put("\"id\"", dao.getId());
        }
        if (dao.getName() != null) {
            values.put("\"name\"", dao.getName());
        }
        if (dao.getEmail() != null) {
            values.put("\"email\"", dao.getEmail());
        }
        if (dao.getPhone() != null) {
            values.put("\"phone\"", dao.getPhone());
        }
        if (dao.getIdCustomer() != null) {
            values.put("\"idCustomer\"", dao.getIdCustomer());
        }
        if (dao.getIdOrganization() != null) {
            values.put("\"idOrganization\"", dao.getIdOrganization());
        }
        if (dao.getGuests() != null) {
            values.put("\"guests\"", dao.getGuests());
        }
        if (dao.getIdShift() != null) {
            values.put("\"idShift\"", dao.getIdShift());
        }
        if (dao.getStatus() != null) {
            // status and source are stored as the text from toString(), so renaming an enum
            // constant changes what gets written.
            values.put("\"status\"", dao.getStatus().toString());
        }
        if (dao.getReferenceDate() != null){
            // referenceDate, startDatetime and endDatetime are written as text through dateFormat,
            // while startDate and endDate are written as whole numbers.
            values.put("\"referenceDate\"", dateFormat.format(dao.getReferenceDate()));
        }
        if (dao.getStartDatetime() != null) {
            values.put("\"startDatetime\"", dateFormat.format(dao.getStartDatetime()));
        }
        if (dao.getStartDate() != null) {
            // Uses integer division by 1000, so a getTime() of 1999 is stored as 1. The filter's
            // startDate bounds use the same division, which keeps the comparisons consistent.
            values.put("\"startDate\"", dao.getStartDate().getTime() / 1000);
        }
        if (dao.getEndDatetime() != null) {
            values.put("\"endDatetime\"", dateFormat.format(dao.getEndDatetime()));
        }
        if (dao.getEndDate() != null) {
            values.put("\"endDate\"", dao.getEndDate().getTime() / 1000);
        }
        if (dao.getSource() != null) {
            values.put("\"source\"", dao.getSource().toString());
        }
        if (dao.getNote() != null) {
            values.put("\"note\"", dao.getNote());
        }
        if (dao.getIdRequestedRoom() != null) {
            values.put("\"idRequestedRoom\"", dao.getIdRequestedRoom());
        }
        if (dao.getTablesCompositionConfirmed() != null) {
            values.put("\"tablesCompositionConfirmed\"", dao.getTablesCompositionConfirmed());
        }
        if (dao.getWalkIn() != null) {
            values.put("\"walkIn\"", dao.getWalkIn());
        }
        if (dao.getIdNoShow() != null) {
            values.put("\"idNoShow\"", dao.getIdNoShow());
        }
        if (dao.getClock() != null) {
            values.put("\"clock\"", dao.getClock());
        }
        if (dao.getLastUpdate() != null) {
            values.put("\"lastUpdate\"", dao.getLastUpdate().getTime() / 1000);
        }
        if (dao.getLive() != null) {
            values.put("\"live\"", dao.getLive());
        }
        return values;
    }

    /**
     * Transform {@link DAOReservation} to {@link ContentValues} for update.
     * @param dao The dao to transform.
     * @param fields The fields to update.
     * @return The database values.
     */
    public static ContentValues toUpdateContentValues(DAOReservation dao, FieldSelection fields) {
        // Writes a column only when FieldFilter.isSelected reports its name; selected but null
        // becomes an explicit NULL. For example, selecting only note while getNote() is null
        // clears note and leaves every other column unchanged.
        final ContentValues values = new ContentValues();
        if (FieldFilter.isSelected("id", fields)) {
            if (dao.getId() != null) {
                values.put("\"id\"", dao.getId());
            } else {
                values.putNull("\"id\"");
            }
        }
        if (FieldFilter.isSelected("name", fields)) {
            if (dao.getName() != null) {
                values.put("\"name\"", dao.getName());
            } else {
                values.putNull("\"name\"");
            }
        }
        if (FieldFilter.isSelected("email", fields)) {
            if (dao.getEmail() != null) {
                values.put("\"email\"", dao.getEmail());
            } else {
                values.putNull("\"email\"");
            }
        }
        if (FieldFilter.isSelected("phone", fields)) {
            if (dao.getPhone() != null) {
                values.put("\"phone\"", dao.getPhone());
            } else {
                values.putNull("\"phone\"");
            }
        }
        if (FieldFilter.isSelected("idCustomer", fields)) {
            if (dao.getIdCustomer() != null) {
                values.put("\"idCustomer\"", dao.getIdCustomer());
            } else {
                values.putNull("\"idCustomer\"");
            }
        }
        if (FieldFilter.isSelected("idOrganization", fields)) {
            if (dao.getIdOrganization() != null) {
                values.put("\"idOrganization\"", dao.getIdOrganization());
            } else {
                values.putNull("\"idOrganization\"");
            }
        }
        if (FieldFilter.isSelected("guests", fields)) {
            if (dao.getGuests() != null) {
                values.put("\"guests\"", dao.getGuests());
            } else {
                values.putNull("\"guests\"");
            }
        }
        if (FieldFilter.isSelected("idShift", fields)) {
            if (dao.getIdShift() != null) {
                values.put("\"idShift\"", dao.getIdShift());
            } else {
                values.putNull("\"idShift\"");
            }
        }
        if (FieldFilter.isSelected("status", fields)) {
            if (dao.getStatus() != null) {
                values.put("\"status\"", dao.getStatus().toString());
            } else {
                values.putNull("\"status\"");
            }
        }
        if (FieldFilter.isSelected("referenceDate", fields)) {
            if (dao.getReferenceDate() != null) {
                // The text date uses the same dateFormat as the insert path, so rows that were
                // updated and rows that were inserted compare the same way in referenceDate
                // filters.
                values.put("\"referenceDate\"", dateFormat.format(dao.getReferenceDate()));
            } else {
                values.putNull("\"referenceDate\"");
            }
        }
        if (FieldFilter.isSelected("startDatetime", fields)) {
            if (dao.getStartDatetime() != null) {
                values.put("\"startDatetime\"", dateFormat.format(dao.getStartDatetime()));
            } else {
                values.putNull("\"startDatetime\"");
            }
        }
        if (FieldFilter.isSelected("startDate", fields)) {
            if (dao.getStartDate() != null) {
                // Converted with the same division by 1000 as the insert path, so both paths store
                // startDate in the same units.
                values.put("\"startDate\"", dao.getStartDate().getTime() / 1000);
            } else {
                values.putNull("\"startDate\"");
            }
        }
        if (FieldFilter.isSelected("endDatetime", fields)) {
            if (dao.getEndDatetime() != null) {
                values.put("\"endDatetime\"", dateFormat.format(dao.getEndDatetime()));
            } else {
                values.putNull("\"endDatetime\"");
            }
        }
        if (FieldFilter.isSelected("endDate", fields)) {
            if (dao.getEndDate() != null) {
                values.put("\"endDate\"", dao.getEndDate().getTime() / 1000);
            } else {
                values.putNull("\"endDate\"");
            }
        }
        if (FieldFilter.isSelected("source", fields)) {
            if (dao.getSource() != null) {
                values.put("\"source\"", dao.getSource().toString());
            } else {
                values.putNull("\"source\"");
            }
        }
        if (FieldFilter.isSelected("note", fields)) {
            if (dao.getNote() != null) {
                values.put("\"note\"", dao.getNote());
            } else {
                values.putNull("\"note\"");
            }
        }
        if (FieldFilter.isSelected("idRequestedRoom", fields)) {
            if (dao.getIdRequestedRoom() != null) {
                values.put("\"idRequestedRoom\"", dao.getIdRequestedRoom());
            } else {
                values.putNull("\"idRequestedRoom\"");
            }
        }
        if (FieldFilter.isSelected("tablesCompositionConfirmed", fields)) {
            if (dao.getTablesCompositionConfirmed() != null) {
                values.put("\"tablesCompositionConfirmed\"", dao.getTablesCompositionConfirmed());
            } else {
                values.putNull("\"tablesCompositionConfirmed\"");
            }
        }
        if (FieldFilter.isSelected("walkIn", fields)) {
            if (dao.getWalkIn() != null) {
                values.put("\"walkIn\"", dao.getWalkIn());
            } else {
                values.putNull("\"walkIn\"");
            }
        }
        if (FieldFilter.isSelected("idNoShow", fields)) {
            if (dao.getIdNoShow() != null) {
                values.put("\"idNoShow\"", dao.getIdNoShow());
            } else {
                values.putNull("\"idNoShow\"");
            }
        }
        if (FieldFilter.isSelected("clock", fields)) {
            if (dao.getClock() != null) {
                values.put("\"clock\"", dao.getClock());
            } else {
                values.putNull("\"clock\"");
            }
        }
        if (FieldFilter.isSelected("lastUpdate", fields)) {
            if (dao.getLastUpdate() != null) {
                values.put("\"lastUpdate\"", dao.getLastUpdate().getTime() / 1000);
            } else {
                values.putNull("\"lastUpdate\"");
            }
        }
        if (FieldFilter.isSelected("live", fields)) {
            if (dao.getLive() != null) {
                values.put("\"live\"", dao.getLive());
            } else {
                values.putNull("\"live\"");
            }
        }
        return values;
    }

    /**
     * Build WHERE clause and arguments from the column filter.
     * @param filter The column filter.
     * @return The WHERE clause with arguments items.
     */
    public static NamedList buildWhereClause(BookingColumns filter) {
        // Builds the clause by appending conditions joined with AND, and adds each argument to
        // items in the same order as its ? mark.
        String where = "";
        final LinkedList<String> items = new LinkedList<>();
        if (filter != null) {
            // The filter is cast to BookingFilter. If isEmpty() reports true, nothing is appended
            // and the result is an empty clause with no arguments.
            final BookingFilter selection = (BookingFilter) filter;
            if (!selection.isEmpty()) {
                // The check flag tracks whether a condition has already been written, so that "
                // AND " goes only between conditions.
                boolean check = false;
                if (selection.ids != null) {
                    check = true;
                    // An empty but non-null list becomes 0=1, which matches no row. This rule
                    // applies to each IN list below, so passing an empty array filters everything
                    // out.
                    if (selection.ids.length == 0) {
                        where += "0=1";
                    } else {
                        where += "\"id\" IN (";
                        // Adds one ? per id, with commas between them. For ids {"a","b"}, the text
                        // is "id" IN (?,?) and items gets a then b.
                        for (int i = 0; i < selection.ids.length; i++) {
                            if (i > 0) {
                                where += ",";
                            }
                            where += "?";
                            items.add(selection.ids[i]);
                        }
                        where += ")";
                    }
                }
                // The names, idCustomers, contacts and statuses lists each follow the same pattern
                // as ids, and each narrows the result further with AND.
                if (selection.names != null) {
                    if (check) where += " AND ";
                    check = true;
                    if (selection.names.length == 0) {
                        where += "0=1";
                    } else {
                        where += "\"name\" IN (";
                        for (int i = 0; i < selection.names.length; i++) {
                            if (i > 0) {
                                where += ",";
                            }
                            where += "?";
                            items.add(selection.names[i]);
                        }
                        where += ")";
                    }
                }
                if (selection.idCustomers != null) {
                    if (check) where += " AND ";
                    check = true;
                    if (selection.idCustomers.length == 0) {
                        where += "0=1";
                    } else {
                        where += "\"idCustomer\" IN (";
                        for (int i = 0; i < selection.idCustomers.length; i++) {
                            if (i > 0) {
                                where += ",";
                            }
                            where += "?";
                            items.add(selection.idCustomers[i]);
                        }
                        where += ")";
                    }
                }
                if (selection.contacts != null) {
                    if (check) where += " AND ";
                    check = true;
                    if (selection.contacts.length == 0) {
                        where += "0=1";
                    } else {
                        where += "\"contact\" IN (";
                        for (int i = 0; i < selection.contacts.length; i++) {
                            if (i > 0) {
                                where += ",";
                            }
                            where += "?";
                            items.add(selection.contacts[i]);
                        }
                        where += ")";
                    }
                }
                // statuses are matched as text, so the strings must match what status.toString()
                // wrote.
                if (selection.statuses != null) {
                    if (check) where += " AND ";
                    check = true;
                    if (selection.statuses.length == 0) {
                        where += "0=1";
                    } else {
                        where += "\"status\" IN (";
                        for (int i = 0; i < selection.statuses.length; i++) {
                            if (i > 0) {
                                where += ",";
                            }
                            where += "?";
                            items.add(selection.statuses[i]);
                        }
                        where += ")";
                    }
                }
                // The start bounds form a half-open range. With from giving 100 and to giving 200
                // after division, startDate 100 matches and 200 does not.
                if (selection.startDateFrom != null) {
                    if (check) where += " AND ";
                    check = true;
                    where += "\"startDate\" >= ?";
                    items.add(String.valueOf(selection.startDateFrom.getTime() / 1000));
                }
                if (selection.startDateTo != null) {
                    if (check) where += " AND ";
                    check = true;
                    where += "\"startDate\" < ?";
                    items.add(String.valueOf(selection.startDateTo.getTime() / 1000));
                }
                // endDate gets only an exclusive upper bound, converted the same way as the
                // startDate bounds.
                if (selection.endDateTo != null) {
                    if (check) where += " AND ";
                    check = true;
                    where += "\"endDate\" < ?";
                    items.add(String.valueOf(selection.endDateTo.getTime() / 1000));
                }
                if (selection.referenceDateFrom != null) {
                    if (check) where += " AND ";
                    check = true;
                    where += "\"referenceDate\" >= ?";
                    // Formatted with dateFormat, so this comparison is between text values; it
                    // works because the pattern orders the same way as time does.
                    items.add(dateFormat.format(selection.referenceDateFrom));
                }
                // clockFrom and clockAfter both add an exclusive lower bound on clock; if both are
                // set, the larger value decides which rows match.
                if (selection.clockFrom != null) {
                    if (check) where += " AND ";
                    check = true;
                    where += "\"clock\" > ?";
                    items.add(String.valueOf(selection.clockFrom));
                }
                if (selection.clockAfter != null) {
                    if (check) where += " AND ";
                    check = true;
                    where += "\"clock\" > ?";
                    items.add(String.valueOf(selection.clockAfter));
                }
                // clockTo gives an inclusive upper bound. With clockFrom 3 and clockTo 7, clock
                // values 4 through 7 match.
                if (selection.clockTo != null) {
                    if (check) where += " AND ";
                    check = true;
                    where += "\"clock\" <= ?";
                    items.add(String.valueOf(selection.clockTo));
                }
                // clock requires an exact match.
                if (selection.clock != null) {
                    if (check) where += " AND ";
                    check = true;
                    where += "\"clock\" = ?";
                    items.add(String.valueOf(selection.clock));
                }
                // This is the last condition, so check is not updated afterwards.
                if (selection.live != null) {
                    if (check) where += " AND ";
                    where += "\"live\" = ?";
                    // The live flag and the argument list go to addBooleanArgument, so the text
                    // bound for this ? is decided there.
                    androidx.collection.MixedOutlines.addBooleanArgument(selection.live, items);
                }
            }
        }
        // The result pairs the clause text with its ordered argument list. The callers convert
        // that list into the String[] whereArgs.
        return new NamedList(where, items);
    }

    /**
     * Insert {@link DAOReservation} in the database.
     * @param dao The dao to insert.
     */
    public final void insert(DAOReservation dao) throws AppException {
        // Conversion and the insert both run inside the outer try, so the finally block runs
        // whether the insert succeeds or throws.
        long time = System.currentTimeMillis();
        try {
            final ContentValues values = toContentValues(dao);
            try {
                // CONFLICT_FAIL aborts this statement on a constraint violation rather than
                // replacing the existing row.
                database.insertWithOnConflict("reservation", null, values, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable e) {
                // Any Throwable, including runtime exceptions, is rethrown as AppException with
                // the original as its cause.
                throw new AppException(e);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                long elapsed = System.currentTimeMillis() - time;
            }
        }
    }

    /**
     * Delete {@link DAOReservation} records according to the filter and return the number of
     *         affected records.
     * @param filter The column filter.
     * @return The number of affected records.
     */
    public final Integer delete(BookingFilter filter) throws AppException {
        // Builds the WHERE clause from the filter and deletes the matching rows. An empty filter
        // yields an empty clause with no arguments.
        long time = System.currentTimeMillis();
        try {
            final NamedList where = buildWhereClause(filter);
            final String whereClause = where.name;
            // Copies the arguments in insertion order, which keeps each one lined up with its ? in
            // the clause.
            final String[] whereArgs = where.items.toArray(new String[where.items.size()]);
            try {
                // Returns the number of deleted rows reported by SQLiteDatabase.delete, boxed to
                // Integer.
                return database.delete("reservation", whereClause, whereArgs);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                long elapsed = System.currentTimeMillis() - time;
            }
        }
    }

    /**
     * Update {@link DAOReservation} records according to the selection and return the number of
     *         affected records.
     * @param selection The selection filter.
     * @param dao The dao to update.
     * @param fields The fields to update.
     * @return The number of affected records.
     */
    public final Integer update(BookingFilter selection, DAOReservation dao, FieldSelection fields) throws AppException {
        long time = System.currentTimeMillis();
        try {
            // The values are built first, then the WHERE clause. Only the columns chosen by fields
            // are written to the matched rows.
            final ContentValues values = toUpdateContentValues(dao, fields);
            final NamedList where = buildWhereClause(selection);
            final String whereClause = where.name;
            final String[] whereArgs = where.items.toArray(new String[where.items.size()]);
            try {
                // Returns the row count from updateWithOnConflict. Under CONFLICT_FAIL, a
                // constraint violation fails the statement, and the failure surfaces as
                // AppException.
                return database.updateWithOnConflict("reservation", values, whereClause, whereArgs, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                long elapsed = System.currentTimeMillis() - time;
            }
        }
    }

}
