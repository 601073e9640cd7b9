/*
 * Maps invoice entities to SQLite column values and runs filtered updates on the invoice table
 * through one SQLiteDatabase handle. toContentValues copies every non-null field, while
 * toUpdateValues copies only the fields named in a FieldSelection and writes NULL for selected
 * fields that are null. buildWhereClause turns a filter into parameterized SQL text plus an
 * ordered argument list. update combines the selected values with that clause and reports how many
 * rows changed. Dates are stored in two forms: due dates as whole epoch seconds, and the
 * extra-data date as formatted text.
 */
package app.db.invoice;

import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import app.selection.FieldFilter;
import app.selection.FieldSelection;

import com.torvifen.cassanova.dal.invoice.entity.DAOInvoice;
import com.torvifen.cassanova.dal.invoice.entity.impl.DAOInvoiceImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

import app.dao.AppException;
import app.dao.NamedList;
import app.keys.bill.BillFilterKeys;
import query.filter.StringListFilter;

/**
 * Holds no state apart from the database handle; the conversion and clause builders are static and
 * can be used without an instance.
 */
public final class InvoiceSqliteStore {

    /**
     * Log tag checked only in update's finally block; nothing is written to the log under it.
     */
    public static final String TAG = "SQLITE_MANAGE";

    /**
     * Handle supplied at construction and used by update for every write; the store never opens or
     * closes it.
     */
    public final SQLiteDatabase database;

    public InvoiceSqliteStore(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Shared formatter for the extraDataDate column. It writes text with milliseconds and a
     * literal T, in the formatter's default time zone, and uses an English locale so the output
     * does not depend on the device locale.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * Builds values for a full-row write. Each non-null getter result is copied under its
     * double-quoted column name, so SQLite reads it as an identifier. Null fields are left out
     * entirely, so on insert the column default applies rather than an explicit NULL.
     */
    public static ContentValues toContentValues(DAOInvoice instance) {
        ContentValues ret = new ContentValues();
        if (instance.getId() != null) {
            ret.put("\"id\"", instance.getId());
        }
        if (instance.getIdBill() != null) {
            ret.put("\"idBill\"", instance.getIdBill());
        }
        if (instance.getIdPrinter() != null) {
            ret.put("\"idPrinter\"", instance.getIdPrinter());
        }
        if (instance.getDeferred() != null) {
            ret.put("\"deferred\"", instance.getDeferred());
        }
        if (instance.getNumber() != null) {
            ret.put("\"number\"", instance.getNumber());
        }
        if (instance.getPayed() != null) {
            ret.put("\"payed\"", instance.getPayed());
        }
        if (instance.getShipping() != null) {
            ret.put("\"shipping\"", instance.getShipping());
        }
        if (instance.getInternalWorkflowStatus() != null) {
            ret.put("\"internalWorkflowStatus\"", instance.getInternalWorkflowStatus());
        }
        if (instance.getPackages() != null) {
            ret.put("\"packages\"", instance.getPackages());
        }
        if (instance.getWeight() != null) {
            // toPlainString writes the decimal without exponent notation, so a weight such as 1E+3
            // is stored as the text 1000.
            ret.put("\"weight\"", instance.getWeight().toPlainString());
        }
        if (instance.getTransporter() != null) {
            ret.put("\"transporter\"", instance.getTransporter());
        }
        if (instance.getTransportReason() != null) {
            ret.put("\"transportReason\"", instance.getTransportReason());
        }
        if (instance.getTransportNote() != null) {
            ret.put("\"transportNote\"", instance.getTransportNote());
        }
        if (instance.getAppearance() != null) {
            ret.put("\"appearance\"", instance.getAppearance());
        }
        if (instance.getCarrierName() != null) {
            ret.put("\"carrierName\"", instance.getCarrierName());
        }
        if (instance.getCarrierFirstname() != null) {
            ret.put("\"carrierFirstname\"", instance.getCarrierFirstname());
        }
        if (instance.getCarrierLastname() != null) {
            ret.put("\"carrierLastname\"", instance.getCarrierLastname());
        }
        if (instance.getCarrierVatNumber() != null) {
            ret.put("\"carrierVatNumber\"", instance.getCarrierVatNumber());
        }
        if (instance.getCarrierCountry() != null) {
            ret.put("\"carrierCountry\"", instance.getCarrierCountry());
        }
        if (instance.getDestinationStreet() != null) {
            ret.put("\"destinationStreet\"", instance.getDestinationStreet());
        }
        if (instance.getDestinationCity() != null) {
            ret.put("\"destinationCity\"", instance.getDestinationCity());
        }
        if (instance.getDestinationZipcode() != null) {
            ret.put("\"destinationZipcode\"", instance.getDestinationZipcode());
        }
        if (instance.getDestinationDistrict() != null) {
            ret.put("\"destinationDistrict\"", instance.getDestinationDistrict());
        }
        if (instance.getDestinationCountry() != null) {
            ret.put("\"destinationCountry\"", instance.getDestinationCountry());
        }
        if (instance.getDueDate() != null) {
            // The millisecond time divided by 1000 gives whole epoch seconds; integer division
            // drops the remainder, so 1999 ms is stored as 1.
            ret.put("\"dueDate\"", instance.getDueDate().getTime() / 1000);
        }
        if (instance.getDueDateTime() != null) {
            ret.put("\"dueDateTime\"", instance.getDueDateTime().getTime() / 1000);
        }
        if (instance.getIdDocumentNumbering() != null) {
            ret.put("\"idDocumentNumbering\"", instance.getIdDocumentNumbering());
        }
        if (instance.getSplitPayment() != null) {
            ret.put("\"splitPayment\"", instance.getSplitPayment());
        }
        if (instance.getExtraDataNature() != null) {
            ret.put("\"extraDataNature\"", instance.getExtraDataNature());
        }
        if (instance.getExtraDataDocumentId() != null) {
            ret.put("\"extraDataDocumentId\"", instance.getExtraDataDocumentId());
        }
        if (instance.getExtraDataDate() != null) {
            // Unlike the due dates, this date is stored as formatted text through the shared
            // dateFormat.
            ret.put("\"extraDataDate\"", dateFormat.format(instance.getExtraDataDate()));
        }
        if (instance.getExtraDataCCC() != null) {
            ret.put("\"extraDataCCC\"", instance.getExtraDataCCC());
        }
        if (instance.getExtraDataCUP() != null) {
            ret.put("\"extraDataCUP\"", instance.getExtraDataCUP());
        }
        if (instance.getExtraDataCIG() != null) {
            ret.put("\"extraDataCIG\"", instance.getExtraDataCIG());
        }
        return ret;
    }

    /**
     * Builds values for a partial update. A field is written only when FieldFilter reports its
     * unquoted property name as selected, and a selected field whose getter returns null is
     * written as an explicit NULL, clearing the column. Unselected fields are absent, so the
     * update leaves those columns unchanged. Conversions match toContentValues. Example: a
     * selection holding only number and payed, with payed null, yields two entries: the number
     * value, and payed as NULL.
     */
    public static ContentValues toUpdateValues(DAOInvoice instance, FieldSelection selection) {
        ContentValues ret = new ContentValues();
        if (FieldFilter.isSelected("id", selection)) {
            if (instance.getId() != null) {
                ret.put("\"id\"", instance.getId());
            } else {
                ret.putNull("\"id\"");
            }
        }
        if (FieldFilter.isSelected("idBill", selection)) {
            if (instance.getIdBill() != null) {
                ret.put("\"idBill\"", instance.getIdBill());
            } else {
                ret.putNull("\"idBill\"");
            }
        }
        if (FieldFilter.isSelected("idPrinter", selection)) {
            if (instance.getIdPrinter() != null) {
                ret.put("\"idPrinter\"", instance.getIdPrinter());
            } else {
                ret.putNull("\"idPrinter\"");
            }
        }
        if (FieldFilter.isSelected("deferred", selection)) {
            if (instance.getDeferred() != null) {
                ret.put("\"deferred\"", instance.getDeferred());
            } else {
                ret.putNull("\"deferred\"");
            }
        }
        if (FieldFilter.isSelected("number", selection)) {
            if (instance.getNumber() != null) {
                ret.put("\"number\"", instance.getNumber());
            } else {
                ret.putNull("\"number\"");
            }
        }
        if (FieldFilter.isSelected("payed", selection)) {
            if (instance.getPayed() != null) {
                ret.put("\"payed\"", instance.getPayed());
            } else {
                ret.putNull("\"payed\"");
            }
        }
        if (FieldFilter.isSelected("shipping", selection)) {
            if (instance.getShipping() != null) {
                ret.put("\"shipping\"", instance.getShipping());
            } else {
                ret.putNull("\"shipping\"");
            }
        }
        if (FieldFilter.isSelected("internalWorkflowStatus", selection)) {
            if (instance.getInternalWorkflowStatus() != null) {
                ret.put("\"internalWorkflowStatus\"", instance.getInternalWorkflowStatus());
            } else {
                ret.putNull("\"internalWorkflowStatus\"");
            }
        }
        if (FieldFilter.isSelected("packages", selection)) {
            if (instance.getPackages() != null) {
                ret.put("\"packages\"", instance.getPackages());
            } else {
                ret.putNull("\"packages\"");
            }
        }
        if (FieldFilter.isSelected("weight", selection)) {
            if (instance.getWeight() != null) {
                ret.put("\"weight\"", instance.getWeight().toPlainString());
            } else {
                ret.putNull("\"weight\"");
            }
        }
        if (FieldFilter.isSelected("transporter", selection)) {
            if (instance.getTransporter() != null) {
                ret.put("\"transporter\"", instance.getTransporter());
            } else {
                ret.putNull("\"transporter\"");
            }
        }
        if (FieldFilter.isSelected("transportReason", selection)) {
            if (instance.getTransportReason() != null) {
                ret.put("\"transportReason\"", instance.getTransportReason());
            } else {
                ret.putNull("\"transportReason\"");
            }
        }
        if (FieldFilter.isSelected("transportNote", selection)) {
            if (instance.getTransportNote() != null) {
                ret.put("\"transportNote\"", instance.getTransportNote());
            } else {
                ret.putNull("\"transportNote\"");
            }
        }
        if (FieldFilter.isSelected("appearance", selection)) {
            if (instance.getAppearance() != null) {
                ret.put("\"appearance\"", instance.getAppearance());
            } else {
                ret.putNull("\"appearance\"");
            }
        }
        if (FieldFilter.isSelected("carrierName", selection)) {
            if (instance.getCarrierName() != null) {
                ret.put("\"carrierName\"", instance.getCarrierName());
            } else {
                ret.putNull("\"carrierName\"");
            }
        }
        if (FieldFilter.isSelected("carrierFirstname", selection)) {
            if (instance.getCarrierFirstname() != null) {
                ret.put("\"carrierFirstname\"", instance.getCarrierFirstname());
            } else {
                ret.putNull("\"carrierFirstname\"");
            }
        }
        if (FieldFilter.isSelected("carrierLastname", selection)) {
            if (instance.getCarrierLastname() != null) {
                ret.put("\"carrierLastname\"", instance.getCarrierLastname());
            } else {
                ret.putNull("\"carrierLastname\"");
            }
        }
        if (FieldFilter.isSelected("carrierVatNumber", selection)) {
            if (instance.getCarrierVatNumber() != null) {
                ret.put("\"carrierVatNumber\"", instance.getCarrierVatNumber());
            } else {
                ret.putNull("\"carrierVatNumber\"");
            }
        }
        if (FieldFilter.isSelected("carrierCountry", selection)) {
            if (instance.getCarrierCountry() != null) {
                ret.put("\"carrierCountry\"", instance.getCarrierCountry());
            } else {
                ret.putNull("\"carrierCountry\"");
            }
        }
        if (FieldFilter.isSelected("destinationStreet", selection)) {
            if (instance.getDestinationStreet() != null) {
                ret.put("\"destinationStreet\"", instance.getDestinationStreet());
            } else {
                ret.putNull("\"destinationStreet\"");
            }
        }
        if (FieldFilter.isSelected("destinationCity", selection)) {
            if (instance.getDestinationCity() != null) {
                ret.put("\"destinationCity\"", instance.getDestinationCity());
            } else {
                ret.putNull("\"destinationCity\"");
            }
        }
        if (FieldFilter.isSelected("destinationZipcode", selection)) {
            if (instance.getDestinationZipcode() != null) {
                ret.put("\"destinationZipcode\"", instance.getDestinationZipcode());
            } else {
                ret.putNull("\"destinationZipcode\"");
            }
        }
        if (FieldFilter.isSelected("destinationDistrict", selection)) {
            if (instance.getDestinationDistrict() != null) {
                ret.put("\"destinationDistrict\"", instance.getDestinationDistrict());
            } else {
                ret.putNull("\"destinationDistrict\"");
            }
        }
        if (FieldFilter.isSelected("destinationCountry", selection)) {
            if (instance.getDestinationCountry() != null) {
                ret.put("\"destinationCountry\"", instance.getDestinationCountry());
            } else {
                ret.putNull("\"destinationCountry\"");
            }
        }
        if (FieldFilter.isSelected("dueDate", selection)) {
            if (instance.getDueDate() != null) {
                // Same seconds conversion as toContentValues, so both write paths store comparable
                // values.
                ret.put("\"dueDate\"", instance.getDueDate().getTime() / 1000);
            } else {
                ret.putNull("\"dueDate\"");
            }
        }
        if (FieldFilter.isSelected("dueDateTime", selection)) {
            if (instance.getDueDateTime() != null) {
                ret.put("\"dueDateTime\"", instance.getDueDateTime().getTime() / 1000);
            } else {
                ret.putNull("\"dueDateTime\"");
            }
        }
        if (FieldFilter.isSelected("idDocumentNumbering", selection)) {
            if (instance.getIdDocumentNumbering() != null) {
                ret.put("\"idDocumentNumbering\"", instance.getIdDocumentNumbering());
            } else {
                ret.putNull("\"idDocumentNumbering\"");
            }
        }
        if (FieldFilter.isSelected("splitPayment", selection)) {
            if (instance.getSplitPayment() != null) {
                ret.put("\"splitPayment\"", instance.getSplitPayment());
            } else {
                ret.putNull("\"splitPayment\"");
            }
        }
        if (FieldFilter.isSelected("extraDataNature", selection)) {
            if (instance.getExtraDataNature() != null) {
                ret.put("\"extraDataNature\"", instance.getExtraDataNature());
            } else {
                ret.putNull("\"extraDataNature\"");
            }
        }
        if (FieldFilter.isSelected("extraDataDocumentId", selection)) {
            if (instance.getExtraDataDocumentId() != null) {
                ret.put("\"extraDataDocumentId\"", instance.getExtraDataDocumentId());
            } else {
                ret.putNull("\"extraDataDocumentId\"");
            }
        }
        if (FieldFilter.isSelected("extraDataDate", selection)) {
            if (instance.getExtraDataDate() != null) {
                ret.put("\"extraDataDate\"", dateFormat.format(instance.getExtraDataDate()));
            } else {
                ret.putNull("\"extraDataDate\"");
            }
        }
        if (FieldFilter.isSelected("extraDataCCC", selection)) {
            if (instance.getExtraDataCCC() != null) {
                ret.put("\"extraDataCCC\"", instance.getExtraDataCCC());
            } else {
                ret.putNull("\"extraDataCCC\"");
            }
        }
        if (FieldFilter.isSelected("extraDataCUP", selection)) {
            if (instance.getExtraDataCUP() != null) {
                ret.put("\"extraDataCUP\"", instance.getExtraDataCUP());
            } else {
                ret.putNull("\"extraDataCUP\"");
            }
        }
        if (FieldFilter.isSelected("extraDataCIG", selection)) {
            if (instance.getExtraDataCIG() != null) {
                ret.put("\"extraDataCIG\"", instance.getExtraDataCIG());
            } else {
                ret.putNull("\"extraDataCIG\"");
            }
        }
        return ret;
    }

    // Builds the WHERE clause and its bound arguments from the filter
    public static NamedList buildWhereClause(
        BillFilterKeys key) {

        // Bound arguments, appended in the same order as the ? placeholders written to name, so
        // that the two stay aligned.
        final LinkedList<String> items = new LinkedList<>();

        // Clause text. It stays empty when key is null or sets no criterion, and SQLiteDatabase
        // then runs the update with no WHERE, touching every row of the table.
        String name = "";

        if (key != null) {
            // The key must be a StringListFilter; any other BillFilterKeys implementation fails
            // this cast with a ClassCastException.
            StringListFilter stringFilter = (StringListFilter) key;
            // A clause is built only when at least one of ids, codes or enabled is set; null
            // fields add no condition.
            if (stringFilter.ids != null || stringFilter.codes != null || stringFilter.enabled != null) {

                // Counts the conditions already written, so that each later one is preceded by
                // AND.
                int count = 0;

                if (stringFilter.ids != null) {
                    // An empty id array yields 0=1, which matches no row, so an empty list selects
                    // nothing instead of being ignored.
                    if (stringFilter.ids.length == 0) {
                        name = "0=1";
                    } else {
                        name = "\"id\" IN (";
                        // Each pass writes one placeholder, comma-separated after the first. The
                        // update step passes the current id, the argument list, i and 1 to
                        // addArgumentAndAdvance, and its return value becomes the next i. Three
                        // ids whose passes each advance by one give "id" IN (?,?,?).
                        for (int i = 0; i < stringFilter.ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(stringFilter.ids[i], items, i, 1)) {
                            if (i > 0) {
                                name = StringUtils2.append(name, ",");
                            }
                            name = StringUtils2.append(name, "?");
                        }
                        name = StringUtils2.append(name, ")");
                    }
                    count++;
                }

                // codes are matched against the idBill column, with the same empty-array and
                // placeholder rules as ids. With both set, the result reads like "id" IN (?) AND
                // "idBill" IN (?,?).
                if (stringFilter.codes != null) {
                    if (count > 0) {
                        name = StringUtils2.append(name, " AND ");
                    }
                    if (stringFilter.codes.length == 0) {
                        name = StringUtils2.append(name, "0=1");
                    } else {
                        name = StringUtils2.append(name, "\"idBill\" IN (");
                        for (int i = 0; i < stringFilter.codes.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(stringFilter.codes[i], items, i, 1)) {
                            if (i > 0) {
                                name = StringUtils2.append(name, ",");
                            }
                            name = StringUtils2.append(name, "?");
                        }
                        name = StringUtils2.append(name, ")");
                    }
                    count++;
                }

                // The enabled flag is compared with the deferred column through one placeholder;
                // addBooleanArgument appends its bound value to items.
                if (stringFilter.enabled != null) {
                    if (count > 0) {
                        name = StringUtils2.append(name, " AND ");
                    }
                    name = StringUtils2.append(name, "\"deferred\" = ?");
                    MixedOutlines.addBooleanArgument(stringFilter.enabled, items);
                }
            }
        }
        // name carries the clause text and items the arguments; update reads both fields back.
        return new NamedList(name, items);
    }

    /**
     * Applies toUpdateValues to every invoice row matched by filter and returns the number of rows
     * changed; zero means no row matched. Failures inside the database call are rethrown wrapped
     * in AppException. These include constraint violations under CONFLICT_FAIL, and an empty
     * selection, whose empty values SQLiteDatabase rejects. Errors raised while building the
     * values or the clause, such as the cast in buildWhereClause, propagate unwrapped.
     */
    public final Integer update(StringListFilter filter, DAOInvoiceImpl dao, FieldSelection selection) throws AppException {
        // timing is measured but not reported
        System.currentTimeMillis();
        try {

            // do update
            final ContentValues cv = toUpdateValues(dao, selection);

            final NamedList where = buildWhereClause(filter);

            final String whereClause = where.name;
            final LinkedList whereArgsList = where.items;

            // toArray fills a String array sized to the argument count; every bound argument must
            // already be a String.
            final String[] whereArgs = (String[]) whereArgsList.toArray(new String[whereArgsList.size()]);

            try {
                // CONFLICT_FAIL stops the statement at the first constraint violation and keeps
                // the rows it already changed, rather than rolling them back.
                return Integer.valueOf(database.updateWithOnConflict("invoice", cv, whereClause,
                        whereArgs, SQLiteDatabase.CONFLICT_FAIL));

            } catch (Throwable ex) {
                // Catches Throwable, so errors as well as exceptions leave here as AppException.
                throw new AppException(ex);
            }

        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
