/*
 * Maps reservation-question objects to and from the SQLite table reservation_question. The static
 * converters turn a DAOReservationQuestion into ContentValues and turn a filter into a
 * parameterised WHERE clause. The instance methods insert and update call those converters and
 * then run the statement on the bound database. Both methods wrap any failure in AppException. The
 * converters keep no state, so they can be used without an instance.
 */
package app.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.reservation.entity.DAOReservationQuestion;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

import app.database.columns.QuestionColumns;
import app.selection.FieldSelection;
import app.value.ValueBox;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;

/**
 * Sqlite manager for ReservationQuestion.
 */
public final class ReservationQuestionSqliteManager {

    /**
     * Log tag; the insert and update methods check it with Log.isLoggable at INFO level in their
     * finally blocks.
     */
    public static final String TAG = "SQLITE_MANAGE";

    /**
     * Handle that every insert and update runs against; this class receives it ready to use and
     * never opens or closes it.
     */
    public final SQLiteDatabase database;

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    /**
     * Bind an instance of {@link SQLiteDatabase}
     * @param database The Sqlite database.
     */
    public ReservationQuestionSqliteManager(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Transform {@link DAOReservationQuestion} to {@link ContentValues}.
     * @param dao The dao to transform.
     * @return The database values.
     */
    public static ContentValues toContentValues(DAOReservationQuestion dao) {
        // Puts a key only when its getter returns non-null, so on insert an absent column gets
        // whatever the table gives it. Each key is wrapped in double quotes so SQLite reads it as
        // a quoted identifier.
        final ContentValues values = new ContentValues();
        if (dao.getId() != null) {
            values.put("\"id\"", dao.getId());
        }
        if (dao.getReservationQuestion() != null) {
            values.put("\"reservationQuestion\"", dao.getReservationQuestion());
        }
        if (dao.getQuestionOrder() != null) {
            values.put("\"questionOrder\"", dao.getQuestionOrder());
        }
        if (dao.getReservationQuestionType() != null) {
            // The enum is stored as the text from its toString(), so that text must stay stable
            // for stored rows to keep their meaning.
            values.put("\"reservationQuestionType\"", dao.getReservationQuestionType().toString());
        }
        if (dao.getClock() != null) {
            values.put("\"clock\"", dao.getClock());
        }
        if (dao.getLastUpdate() != null) {
            // Stored as getTime() divided by 1000 with integer division, so a value of 86400999
            // becomes 86400 and the remainder under 1000 is lost.
            values.put("\"lastUpdate\"", dao.getLastUpdate().getTime() / 1000);
        }
        if (dao.getLive() != null) {
            values.put("\"live\"", dao.getLive());
        }
        return values;
    }

    /**
     * Transform {@link DAOReservationQuestion} to {@link ContentValues} for update.
     * @param dao The dao to transform.
     * @param fields The fields to update.
     * @return The database values.
     */
    public static ContentValues toUpdateContentValues(DAOReservationQuestion dao, FieldSelection fields) {
        // Unlike toContentValues, a column appears only when FieldFilter.isSelected reports its
        // name. If it is selected and the getter is null, an explicit NULL is written. For
        // example, selecting only live while getLive() is null yields just the "live" key set to
        // NULL, and every other column is left untouched by the update.
        final ContentValues values = new ContentValues();
        if (FieldFilter.isSelected("id", fields)) {
            if (dao.getId() != null) {
                values.put("\"id\"", dao.getId());
            } else {
                values.putNull("\"id\"");
            }
        }
        if (FieldFilter.isSelected("reservationQuestion", fields)) {
            if (dao.getReservationQuestion() != null) {
                values.put("\"reservationQuestion\"", dao.getReservationQuestion());
            } else {
                values.putNull("\"reservationQuestion\"");
            }
        }
        if (FieldFilter.isSelected("questionOrder", fields)) {
            if (dao.getQuestionOrder() != null) {
                values.put("\"questionOrder\"", dao.getQuestionOrder());
            } else {
                values.putNull("\"questionOrder\"");
            }
        }
        if (FieldFilter.isSelected("reservationQuestionType", fields)) {
            if (dao.getReservationQuestionType() != null) {
                values.put("\"reservationQuestionType\"", dao.getReservationQuestionType().toString());
            } else {
                values.putNull("\"reservationQuestionType\"");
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
    public static NamedList buildWhereClause(QuestionColumns filter) {
        // Builds the clause by appending conditions joined with AND. The placeholder arguments go
        // into items in the same order as their ? marks, and SQLite binds them by that order.
        String where = "";
        final LinkedList<String> items = new LinkedList<>();
        if (filter != null) {
            // The filter is cast to ValueBox and its name, max, value, step, min and defaultValue
            // fields are read as the id list, clock bounds and live flag.
            final ValueBox selection = (ValueBox) filter;
            final String[] ids = (String[]) selection.name;
            // If every condition field is null, no text is appended, and the result is an empty
            // clause with no arguments.
            if (ids != null || (Long) selection.max != null || (Long) selection.value != null
                    || (Long) selection.step != null || (Long) selection.min != null
                    || (Boolean) selection.defaultValue != null) {
                // The check flag records whether a condition is already present, so that " AND "
                // goes only between conditions and never at the start.
                boolean check = false;
                if (ids != null) {
                    check = true;
                    // An empty but non-null id array becomes 0=1, which matches no row, rather
                    // than an IN () list that SQLite cannot parse.
                    if (ids.length == 0) {
                        where += "0=1";
                    } else {
                        where += "\"id\" IN (";
                        // Adds one ? per id, with commas between them. For ids {"a","b"} plus max
                        // 5, the result is "id" IN (?,?) AND "clock" > ? with items [a, b, 5].
                        for (int i = 0; i < ids.length; i++) {
                            if (i > 0) {
                                where += ",";
                            }
                            where += "?";
                            items.add(ids[i]);
                        }
                        where += ")";
                    }
                }
                // Both max and value add an exclusive lower bound on clock; if both are set, the
                // stricter of the two decides which rows match.
                if ((Long) selection.max != null) {
                    if (check) where += " AND ";
                    check = true;
                    where += "\"clock\" > ?";
                    items.add(String.valueOf((Long) selection.max));
                }
                if ((Long) selection.value != null) {
                    if (check) where += " AND ";
                    check = true;
                    where += "\"clock\" > ?";
                    items.add(String.valueOf((Long) selection.value));
                }
                // step gives an inclusive upper bound. Combined with a lower bound of 3 and step
                // 7, clock values 4 through 7 match.
                if ((Long) selection.step != null) {
                    if (check) where += " AND ";
                    check = true;
                    where += "\"clock\" <= ?";
                    items.add(String.valueOf((Long) selection.step));
                }
                // min requires clock to equal the value exactly.
                if ((Long) selection.min != null) {
                    if (check) where += " AND ";
                    check = true;
                    where += "\"clock\" = ?";
                    items.add(String.valueOf((Long) selection.min));
                }
                // This is the last condition, so check is not updated afterwards.
                if ((Boolean) selection.defaultValue != null) {
                    if (check) where += " AND ";
                    where += "\"live\" = ?";
                    // The live flag and the argument list go to addBooleanArgument, so the text
                    // bound for this ? is decided there.
                    androidx.collection.MixedOutlines.addBooleanArgument((Boolean) selection.defaultValue, items);
                }
            }
        }
        // The result pairs the clause text with its argument list. The callers turn that list into
        // the String[] whereArgs.
        return new NamedList(where, items);
    }

    /**
     * Insert {@link DAOReservationQuestion} in the database.
     * @param dao The dao to insert.
     */
    public final void insert(DAOReservationQuestion dao) throws AppException {
        // Conversion and the insert both run inside the outer try, so the finally block runs
        // whether the insert succeeds or throws.
        long time = System.currentTimeMillis();
        try {
            final ContentValues values = toContentValues(dao);
            try {
                // CONFLICT_FAIL makes a constraint violation abort this statement rather than
                // replace or ignore the existing row.
                database.insertWithOnConflict("reservation_question", null, values, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable e) {
                // Any Throwable from the driver, including runtime exceptions, is rethrown as
                // AppException with the original as its cause.
                throw new AppException(e);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                long elapsed = System.currentTimeMillis() - time;
            }
        }
    }

    /**
     * Update {@link DAOReservationQuestion} records according to the selection and return the number of
     *         affected records.
     * @param selection The selection filter.
     * @param dao The dao to update.
     * @param fields The fields to update.
     * @return The number of affected records.
     */
    public final Integer update(ValueBox selection, DAOReservationQuestion dao, FieldSelection fields) throws AppException {
        long time = System.currentTimeMillis();
        try {
            // The values are built first, then the WHERE clause. The selection is passed through
            // as a QuestionColumns, and only the columns chosen by fields are changed.
            final ContentValues values = toUpdateContentValues(dao, fields);
            final NamedList where = buildWhereClause(selection);
            final String whereClause = where.name;
            // Copies the arguments in insertion order, which keeps each argument lined up with its
            // ? in the clause.
            final String[] whereArgs = where.items.toArray(new String[where.items.size()]);
            try {
                // Returns the row count from updateWithOnConflict, boxed to Integer. A constraint
                // violation fails the statement under CONFLICT_FAIL.
                return database.updateWithOnConflict("reservation_question", values, whereClause, whereArgs, SQLiteDatabase.CONFLICT_FAIL);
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
