/*
 * Turns organization rows into SQLite column values and parameterised WHERE clauses, and applies
 * updates to the "organization" table. Column names are wrapped in double quotes, BigDecimal
 * fields are stored as plain decimal text and lastUpdate as whole seconds. updateOrganization runs
 * toFilteredContentValues and buildWhereClause, flattens the arguments into an array and calls
 * updateWithOnConflict. The instance keeps only the caller's database handle; the conversion and
 * clause methods are static and depend only on their arguments.
 */
package sqlite.organization;

import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import app.selection.FieldFilter;

import com.torvifen.cassanova.dal.organization.entity.DAOOrganization;
import com.torvifen.cassanova.dal.organization.entity.impl.DAOOrganizationImpl;

import app.db.filter.BillFilter2;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class OrganizationSqliteDao {
    /**
     * Tag checked with Log.isLoggable in updateOrganization's finally block.
     */
    public static final String TAG = "SQLITE_MANAGE";
    private static final SimpleDateFormat DATE_FORMAT_MSEC = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    /**
     * Handle supplied by the caller; the DAO never opens or closes it.
     */
    public final SQLiteDatabase database;

    public OrganizationSqliteDao(SQLiteDatabase sqliteDatabase) {
        database = sqliteDatabase;
    }


    /**
     * Puts only non-null fields, so a column absent from the result is neither set nor cleared by
     * the statement that uses it. Most values come straight from the public fields; clock,
     * lastUpdate and live come through their getters.
     */
    public static ContentValues toContentValues(DAOOrganizationImpl dao) {
        ContentValues values = new ContentValues();
        if (dao.id != null) values.put("\"" + "id" + "\"", dao.id);
        if (dao.name != null) values.put("\"" + "name" + "\"", dao.name);
        if (dao.street != null) values.put("\"" + "street" + "\"", dao.street);
        if (dao.city != null) values.put("\"" + "city" + "\"", dao.city);
        if (dao.zipcode != null) values.put("\"" + "zipcode" + "\"", dao.zipcode);
        if (dao.district != null) values.put("\"" + "district" + "\"", dao.district);
        if (dao.vatNumber != null) values.put("\"" + "vatNumber" + "\"", dao.vatNumber);
        if (dao.phoneNumber != null) values.put("\"" + "phoneNumber" + "\"", dao.phoneNumber);
        if (dao.email != null) values.put("\"" + "email" + "\"", dao.email);
        if (dao.note != null) values.put("\"" + "note" + "\"", dao.note);
        if (dao.taxCode != null) values.put("\"" + "taxCode" + "\"", dao.taxCode);
        if (dao.local != null) values.put("\"" + "local" + "\"", dao.local);
        // toPlainString avoids exponent notation: a variation of 1E+2 is stored as the text "100".
        if (dao.variation1 != null) values.put("\"" + "variation1" + "\"", dao.variation1.toPlainString());
        if (dao.variation2 != null) values.put("\"" + "variation2" + "\"", dao.variation2.toPlainString());
        if (dao.variation3 != null) values.put("\"" + "variation3" + "\"", dao.variation3.toPlainString());
        if (dao.variation4 != null) values.put("\"" + "variation4" + "\"", dao.variation4.toPlainString());
        if (dao.country != null) values.put("\"" + "country" + "\"", dao.country);
        if (dao.eInvoiceCode != null) values.put("\"" + "eInvoiceCode" + "\"", dao.eInvoiceCode);
        if (dao.pec != null) values.put("\"" + "pec" + "\"", dao.pec);
        if (dao.splitPayment != null) values.put("\"" + "splitPayment" + "\"", dao.splitPayment);
        if (dao.idSalesMode != null) values.put("\"" + "idSalesMode" + "\"", dao.idSalesMode);
        if (dao.bankAccountHolder != null) values.put("\"" + "bankAccountHolder" + "\"", dao.bankAccountHolder);
        if (dao.bankAccountInstitute != null) values.put("\"" + "bankAccountInstitute" + "\"", dao.bankAccountInstitute);
        if (dao.bankAccountIBAN != null) values.put("\"" + "bankAccountIBAN" + "\"", dao.bankAccountIBAN);
        if (dao.getClock() != null) values.put("\"" + "clock" + "\"", dao.getClock());
        // Milliseconds are dropped by integer division: a Date whose getTime() is 12345 is stored
        // as 12.
        if (dao.getLastUpdate() != null) values.put("\"" + "lastUpdate" + "\"", Long.valueOf(dao.getLastUpdate().getTime() / 1000L));
        if (dao.getLive() != null) values.put("\"" + "live" + "\"", dao.getLive());
        return values;
    }

    /**
     * Unlike toContentValues, the result holds exactly the selected columns, and a selected field
     * whose value is null is written as SQL NULL. An update with this result therefore clears
     * those columns and leaves every unselected column untouched.
     */
    public static ContentValues toFilteredContentValues(DAOOrganization dao, FieldSelection fieldSelection) {
        ContentValues values = new ContentValues();
        if (FieldFilter.contains("id", fieldSelection)) {
            if (dao.getId() != null) values.put("\"" + "id" + "\"", dao.getId());
            else values.putNull("\"" + "id" + "\"");
        }
        if (FieldFilter.contains("name", fieldSelection)) {
            if (dao.getName() != null) values.put("\"" + "name" + "\"", dao.getName());
            else values.putNull("\"" + "name" + "\"");
        }
        if (FieldFilter.contains("street", fieldSelection)) {
            if (dao.getStreet() != null) values.put("\"" + "street" + "\"", dao.getStreet());
            else values.putNull("\"" + "street" + "\"");
        }
        if (FieldFilter.contains("city", fieldSelection)) {
            if (dao.getCity() != null) values.put("\"" + "city" + "\"", dao.getCity());
            else values.putNull("\"" + "city" + "\"");
        }
        if (FieldFilter.contains("zipcode", fieldSelection)) {
            if (dao.getZipcode() != null) values.put("\"" + "zipcode" + "\"", dao.getZipcode());
            else values.putNull("\"" + "zipcode" + "\"");
        }
        if (FieldFilter.contains("district", fieldSelection)) {
            if (dao.getDistrict() != null) values.put("\"" + "district" + "\"", dao.getDistrict());
            else values.putNull("\"" + "district" + "\"");
        }
        if (FieldFilter.contains("vatNumber", fieldSelection)) {
            if (dao.getVatNumber() != null) values.put("\"" + "vatNumber" + "\"", dao.getVatNumber());
            else values.putNull("\"" + "vatNumber" + "\"");
        }
        if (FieldFilter.contains("phoneNumber", fieldSelection)) {
            if (dao.getPhoneNumber() != null) values.put("\"" + "phoneNumber" + "\"", dao.getPhoneNumber());
            else values.putNull("\"" + "phoneNumber" + "\"");
        }
        if (FieldFilter.contains("email", fieldSelection)) {
            if (dao.getEmail() != null) values.put("\"" + "email" + "\"", dao.getEmail());
            else values.putNull("\"" + "email" + "\"");
        }
        if (FieldFilter.contains("note", fieldSelection)) {
            if (dao.getNote() != null) values.put("\"" + "note" + "\"", dao.getNote());
            else values.putNull("\"" + "note" + "\"");
        }
        if (FieldFilter.contains("taxCode", fieldSelection)) {
            if (dao.getTaxCode() != null) values.put("\"" + "taxCode" + "\"", dao.getTaxCode());
            else values.putNull("\"" + "taxCode" + "\"");
        }
        if (FieldFilter.contains("local", fieldSelection)) {
            if (dao.getLocal() != null) values.put("\"" + "local" + "\"", dao.getLocal());
            else values.putNull("\"" + "local" + "\"");
        }
        if (FieldFilter.contains("variation1", fieldSelection)) {
            if (dao.getVariation1() != null) values.put("\"" + "variation1" + "\"", dao.getVariation1().toPlainString());
            else values.putNull("\"" + "variation1" + "\"");
        }
        if (FieldFilter.contains("variation2", fieldSelection)) {
            if (dao.getVariation2() != null) values.put("\"" + "variation2" + "\"", dao.getVariation2().toPlainString());
            else values.putNull("\"" + "variation2" + "\"");
        }
        if (FieldFilter.contains("variation3", fieldSelection)) {
            if (dao.getVariation3() != null) values.put("\"" + "variation3" + "\"", dao.getVariation3().toPlainString());
            else values.putNull("\"" + "variation3" + "\"");
        }
        if (FieldFilter.contains("variation4", fieldSelection)) {
            if (dao.getVariation4() != null) values.put("\"" + "variation4" + "\"", dao.getVariation4().toPlainString());
            else values.putNull("\"" + "variation4" + "\"");
        }
        if (FieldFilter.contains("country", fieldSelection)) {
            if (dao.getCountry() != null) values.put("\"" + "country" + "\"", dao.getCountry());
            else values.putNull("\"" + "country" + "\"");
        }
        if (FieldFilter.contains("eInvoiceCode", fieldSelection)) {
            if (dao.getEInvoiceCode() != null) values.put("\"" + "eInvoiceCode" + "\"", dao.getEInvoiceCode());
            else values.putNull("\"" + "eInvoiceCode" + "\"");
        }
        if (FieldFilter.contains("pec", fieldSelection)) {
            if (dao.getPec() != null) values.put("\"" + "pec" + "\"", dao.getPec());
            else values.putNull("\"" + "pec" + "\"");
        }
        if (FieldFilter.contains("splitPayment", fieldSelection)) {
            if (dao.getSplitPayment() != null) values.put("\"" + "splitPayment" + "\"", dao.getSplitPayment());
            else values.putNull("\"" + "splitPayment" + "\"");
        }
        if (FieldFilter.contains("idSalesMode", fieldSelection)) {
            if (dao.getIdSalesMode() != null) values.put("\"" + "idSalesMode" + "\"", dao.getIdSalesMode());
            else values.putNull("\"" + "idSalesMode" + "\"");
        }
        if (FieldFilter.contains("bankAccountHolder", fieldSelection)) {
            if (dao.getBankAccountHolder() != null) values.put("\"" + "bankAccountHolder" + "\"", dao.getBankAccountHolder());
            else values.putNull("\"" + "bankAccountHolder" + "\"");
        }
        if (FieldFilter.contains("bankAccountInstitute", fieldSelection)) {
            if (dao.getBankAccountInstitute() != null) values.put("\"" + "bankAccountInstitute" + "\"", dao.getBankAccountInstitute());
            else values.putNull("\"" + "bankAccountInstitute" + "\"");
        }
        if (FieldFilter.contains("bankAccountIBAN", fieldSelection)) {
            if (dao.getBankAccountIBAN() != null) values.put("\"" + "bankAccountIBAN" + "\"", dao.getBankAccountIBAN());
            else values.putNull("\"" + "bankAccountIBAN" + "\"");
        }
        if (FieldFilter.contains("clock", fieldSelection)) {
            if (dao.getClock() != null) values.put("\"" + "clock" + "\"", dao.getClock());
            else values.putNull("\"" + "clock" + "\"");
        }
        if (FieldFilter.contains("lastUpdate", fieldSelection)) {
            if (dao.getLastUpdate() != null) values.put("\"" + "lastUpdate" + "\"", Long.valueOf(dao.getLastUpdate().getTime() / 1000L));
            else values.putNull("\"" + "lastUpdate" + "\"");
        }
        if (FieldFilter.contains("live", fieldSelection)) {
            if (dao.getLive() != null) values.put("\"" + "live" + "\"", dao.getLive());
            else values.putNull("\"" + "live" + "\"");
        }
        return values;
    }

    /**
     * Builds a clause with one ? per argument and returns the clause and arguments as a NamedList
     * in matching order. Each block joins itself with " AND " once hasConditions is true. An empty
     * filter gives the empty string and no arguments; updateWithOnConflict adds no WHERE for an
     * empty clause, so the update then touches every row.
     */
    public static NamedList buildWhereClause(BillFilter2 filter) {
        LinkedList<String> whereArgs = new LinkedList<String>();
        String whereClause = "";
        if (!filter.isEmpty()) {
            boolean hasConditions = false;
            if (filter.ids != null) {
                hasConditions = true;
                // An empty ids array becomes 0=1, which matches no rows, whereas a null ids array
                // adds no condition at all.
                if (filter.ids.length == 0) {
                    whereClause = "0=1";
                } else {
                    whereClause = "\"id\" IN (";
                    // The increment hands filter.ids[i] and whereArgs to addArgumentAndAdvance,
                    // and its return value becomes the next i; placeholders stay paired with
                    // arguments only while it adds one argument and returns i + 1. Example: ids
                    // {"a","b"} gives "id" IN (?,?) with arguments a, b.
                    for (int i = 0; i < filter.ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filter.ids[i], whereArgs, i, 1)) {
                        if (i > 0) whereClause = StringUtils2.append(whereClause, ",");
                        whereClause = StringUtils2.append(whereClause, "?");
                    }
                    whereClause = StringUtils2.append(whereClause, ")");
                }
            }
            // A non-null name excludes the row whose id equals String.valueOf(name).
            if (filter.name != null) {
                if (hasConditions) whereClause = StringUtils2.append(whereClause, " AND ");
                whereClause = StringUtils2.append(whereClause, "\"id\" <> ?");
                whereArgs.add(String.valueOf(filter.name));
                hasConditions = true;
            }
            if (filter.code != null) {
                if (hasConditions) whereClause = StringUtils2.append(whereClause, " AND ");
                whereClause = StringUtils2.append(whereClause, "\"vatNumber\" = ?");
                whereArgs.add(String.valueOf(filter.code));
                hasConditions = true;
            }
            if (filter.kind != null) {
                // Adds a parenthesised group only when at least one of key, store or valueClass is
                // set, joined with OR inside the group. Example: key "A%" and valueClass "B" give
                // ("name" LIKE ? OR "taxCode" LIKE ?) with arguments A%, B. No wildcards are
                // added, so the caller supplies any % or _.
                if (filter.kind != null && (filter.kind.key != null || filter.kind.store != null || filter.kind.valueClass != null)) {
                    if (hasConditions) whereClause = StringUtils2.append(whereClause, " AND ");
                    whereClause = StringUtils2.append(whereClause, "(");
                    boolean needsOr = false;
                    if (filter.kind.key != null) {
                        whereClause = StringUtils2.append(whereClause, "\"name\" LIKE ?");
                        whereArgs.add(String.valueOf(filter.kind.key));
                        needsOr = true;
                    }
                    if (filter.kind.store != null) {
                        if (needsOr) whereClause = StringUtils2.append(whereClause, " OR ");
                        whereClause = StringUtils2.append(whereClause, "\"vatNumber\" LIKE ?");
                        whereArgs.add(String.valueOf(filter.kind.store));
                        needsOr = true;
                    }
                    if (filter.kind.valueClass != null) {
                        if (needsOr) whereClause = StringUtils2.append(whereClause, " OR ");
                        whereClause = StringUtils2.append(whereClause, "\"taxCode\" LIKE ?");
                        // needsOr is not updated here because no term follows valueClass inside
                        // the group.
                        whereArgs.add(String.valueOf(filter.kind.valueClass));
                    }
                    whereClause = StringUtils2.append(whereClause, ")");
                    hasConditions = true;
                }
            }
            // The boolean's text form is left to MixedOutlines.addBooleanArgument, which appends
            // it to whereArgs.
            if (filter.local != null) {
                if (hasConditions) whereClause = StringUtils2.append(whereClause, " AND ");
                whereClause = StringUtils2.append(whereClause, "\"live\" = ?");
                MixedOutlines.addBooleanArgument(filter.local, whereArgs);
                hasConditions = true;
            }
            // departmentId is compared against the clock column, as a strict lower bound.
            if (filter.departmentId != null) {
                if (hasConditions) whereClause = StringUtils2.append(whereClause, " AND ");
                whereClause = StringUtils2.append(whereClause, "\"clock\" > ?");
                whereArgs.add(String.valueOf(filter.departmentId));
                hasConditions = true;
            }
            if (filter.menu != null) {
                if (hasConditions) whereClause = StringUtils2.append(whereClause, " AND ");
                whereClause = StringUtils2.append(whereClause, "\"taxCode\" = ?");
                whereArgs.add(String.valueOf(filter.menu));
                hasConditions = true;
            }
            // Only TRUE adds a condition, taxCode IS NULL, with no argument; FALSE and null add
            // nothing.
            if (filter.live != null && filter.live.booleanValue()) {
                if (hasConditions) whereClause = StringUtils2.append(whereClause, " AND ");
                whereClause = StringUtils2.append(whereClause, "\"taxCode\" IS NULL");
                hasConditions = true;
            }
            // Same rule as live: only TRUE adds vatNumber IS NULL.
            if (filter.enableForSale != null && filter.enableForSale.booleanValue()) {
                if (hasConditions) whereClause = StringUtils2.append(whereClause, " AND ");
                whereClause = StringUtils2.append(whereClause, "\"vatNumber\" IS NULL");
                hasConditions = true;
            }
            // The clock bounds combine with AND. Example: clockFrom 10 and clockAfter 20 give
            // "clock" > ? AND "clock" <= ?, matching 10 < clock <= 20; clockTo adds an exact match
            // on top.
            if (filter.clockFrom != null) {
                if (hasConditions) whereClause = StringUtils2.append(whereClause, " AND ");
                whereClause = StringUtils2.append(whereClause, "\"clock\" > ?");
                whereArgs.add(String.valueOf(filter.clockFrom));
                hasConditions = true;
            }
            if (filter.clockAfter != null) {
                if (hasConditions) whereClause = StringUtils2.append(whereClause, " AND ");
                whereClause = StringUtils2.append(whereClause, "\"clock\" <= ?");
                whereArgs.add(String.valueOf(filter.clockAfter));
                hasConditions = true;
            }
            if (filter.clockTo != null) {
                if (hasConditions) whereClause = StringUtils2.append(whereClause, " AND ");
                whereClause = StringUtils2.append(whereClause, "\"clock\" = ?");
                whereArgs.add(String.valueOf(filter.clockTo));
                hasConditions = true;
            }
        }
        return new NamedList(whereClause, whereArgs);
    }

    /**
     * Updates every row matched by filter, setting the selected columns of dao. It returns the
     * number of rows changed. Any failure from the database call, including a constraint violation
     * under CONFLICT_FAIL, is rethrown as AppException.
     */
    public final Integer updateOrganization(BillFilter2 filter, DAOOrganization dao, FieldSelection fieldSelection)
            throws AppException {
        // Taken before the value and clause building, so the measured time covers the whole call.
        long startTime = System.currentTimeMillis();
        try {
            ContentValues values = toFilteredContentValues(dao, fieldSelection);
            NamedList where = buildWhereClause(filter);
            String whereClause = where.name;
            LinkedList whereArgs = where.items;
            // Copies the arguments in insertion order, which is the order of the ? placeholders.
            String[] selectionArgs = (String[]) whereArgs.toArray(new String[whereArgs.size()]);
            try {
                // An empty values map, for example when the selection names no column, makes
                // updateWithOnConflict throw IllegalArgumentException, which the catch below wraps
                // as well.
                return database.updateWithOnConflict("organization", values, whereClause, selectionArgs, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable sqliteEx) {
                throw new AppException(sqliteEx);
            }
        } finally {
            // The finally block runs after both the return and a thrown AppException; the elapsed
            // time is computed only when INFO logging is enabled for TAG.
            if (Log.isLoggable(TAG, Log.INFO)) {
                long elapsedTime = System.currentTimeMillis() - startTime;
            }
        }
    }
}
