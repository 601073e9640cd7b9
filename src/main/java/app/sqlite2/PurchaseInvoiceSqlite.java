/*
 * Converts purchase invoice objects into Android ContentValues and runs filtered updates against
 * the purchase_invoice SQLite table. toContentValues copies every non-null field, and
 * toUpdateValues copies only the fields a FieldSelection picks, writing explicit NULLs for those
 * that are empty. buildWhereClause turns a ReferenceFilter into parameterized IN conditions.
 * update chains toUpdateValues and buildWhereClause into a single updateWithOnConflict call on the
 * instance's database field, so that field must be assigned before update runs. Both value
 * builders format date-times through one shared static formatter that is locked on each use.
 */
package app.sqlite2;

import app.util.SqlUtils;
import app.selection.FieldFilter;
import app.selection.FieldSelection;
import app.dao.AppException;
import app.dao.NamedList;
import app.bill.filter.PurchaseDocumentRefKeys;
import app.listing.criteria.ReferenceFilter;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.bill.entity.DAOPurchaseInvoice;
import com.torvifen.cassanova.dal.bill.entity.impl.DAOPurchaseInvoiceImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class PurchaseInvoiceSqlite {

    /**
     * Column names are stored already wrapped in double quotes, so SQLite reads them as quoted
     * identifiers and keeps their mixed case; the table name is left unquoted. These constants are
     * the keys of every ContentValues built below, and buildWhereClause writes the same quoted
     * forms of id and idPurchaseDocument inline.
     */
    public static final class PURCHASE_INVOICE {
        public static final String TABLE_NAME = "purchase_invoice";
        public static final String COLUMN_ID = "\"id\"";
        public static final String COLUMN_ID_PURCHASE_DOCUMENT = "\"idPurchaseDocument\"";
        public static final String COLUMN_NUMBER = "\"number\"";
        public static final String COLUMN_SUPPLIER_NUMBER = "\"supplierNumber\"";
        public static final String COLUMN_ID_DOCUMENT_NUMBERING = "\"idDocumentNumbering\"";
        public static final String COLUMN_DUE_DATE = "\"dueDate\"";
        public static final String COLUMN_DUE_DATETIME = "\"dueDatetime\"";
        public static final String COLUMN_PAYED = "\"payed\"";
        public static final String COLUMN_SHIPPING = "\"shipping\"";
        public static final String COLUMN_PACKAGES = "\"packages\"";
        public static final String COLUMN_WEIGHT = "\"weight\"";
        public static final String COLUMN_TRANSPORT_REASON = "\"transportReason\"";
        public static final String COLUMN_TRANSPORT_NOTE = "\"transportNote\"";
        public static final String COLUMN_TRANSPORTER = "\"transporter\"";
        public static final String COLUMN_APPEARANCE = "\"appearance\"";
        public static final String COLUMN_DESTINATION_STREET = "\"destinationStreet\"";
        public static final String COLUMN_DESTINATION_COUNTRY = "\"destinationCountry\"";
        public static final String COLUMN_DESTINATION_CITY = "\"destinationCity\"";
        public static final String COLUMN_DESTINATION_ZIPCODE = "\"destinationZipcode\"";
        public static final String COLUMN_DESTINATION_DISTRICT = "\"destinationDistrict\"";
        public static final String COLUMN_CARRIER_NAME = "\"carrierName\"";
        public static final String COLUMN_CARRIER_FIRSTNAME = "\"carrierFirstname\"";
        public static final String COLUMN_CARRIER_LASTNAME = "\"carrierLastname\"";
        public static final String COLUMN_CARRIER_VAT_NUMBER = "\"carrierVatNumber\"";
        public static final String COLUMN_CARRIER_COUNTRY = "\"carrierCountry\"";
    }

    public static final String TAG = "SQLITE_MANAGE";
    /**
     * SimpleDateFormat keeps mutable parsing state and is not thread-safe, so every use of this
     * shared instance sits inside synchronized (dateFormat). Any new caller must take the same
     * lock. Output has millisecond precision and English locale, e.g. 2024-03-05T14:07:09.250.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * Connection used by update. It is not set here and must be opened and assigned by the owner
     * first; if it is null, the resulting NullPointerException is caught below and surfaces as an
     * AppException.
     */
    public SQLiteDatabase database;

    /**
     * Builds insert-style values: a field whose getter returns null gets no key at all, so on
     * insert the column keeps its table default instead of being set to NULL. That differs from
     * toUpdateValues, which writes NULL explicitly. Keys are the quoted column constants.
     */
    public static ContentValues toContentValues(DAOPurchaseInvoice dao) {
        ContentValues result = new ContentValues();
        if (dao.getId() != null) {
            result.put(PURCHASE_INVOICE.COLUMN_ID, dao.getId());
        }
        if (dao.getIdPurchaseDocument() != null) {
            result.put(PURCHASE_INVOICE.COLUMN_ID_PURCHASE_DOCUMENT, dao.getIdPurchaseDocument());
        }
        if (dao.getNumber() != null) {
            result.put(PURCHASE_INVOICE.COLUMN_NUMBER, dao.getNumber());
        }
        if (dao.getSupplierNumber() != null) {
            result.put(PURCHASE_INVOICE.COLUMN_SUPPLIER_NUMBER, dao.getSupplierNumber());
        }
        if (dao.getIdDocumentNumbering() != null) {
            result.put(PURCHASE_INVOICE.COLUMN_ID_DOCUMENT_NUMBERING, dao.getIdDocumentNumbering());
        }
        if (dao.getDueDate() != null) {
            // The due date is stored as whole epoch seconds; integer division drops the
            // milliseconds, e.g. 1700000000999 ms becomes 1700000000. Any reader must multiply by
            // 1000 to rebuild the Date.
            result.put(PURCHASE_INVOICE.COLUMN_DUE_DATE, dao.getDueDate().getTime() / 1000);
        }
        if (dao.getDueDatetime() != null) {
            // The due date-time, by contrast, is stored as formatted text through the shared
            // formatter, so the two due columns use different encodings for the same kind of
            // value.
            synchronized (dateFormat) { result.put(PURCHASE_INVOICE.COLUMN_DUE_DATETIME, dateFormat.format(dao.getDueDatetime())); }
        }
        if (dao.getPayed() != null) {
            result.put(PURCHASE_INVOICE.COLUMN_PAYED, dao.getPayed());
        }
        if (dao.getShipping() != null) {
            result.put(PURCHASE_INVOICE.COLUMN_SHIPPING, dao.getShipping());
        }
        if (dao.getPackages() != null) {
            result.put(PURCHASE_INVOICE.COLUMN_PACKAGES, dao.getPackages());
        }
        if (dao.getWeight() != null) {
            // toPlainString writes the decimal without exponent notation, e.g. a value of 1E+3 is
            // stored as the text "1000", so the column holds ordinary digit strings.
            result.put(PURCHASE_INVOICE.COLUMN_WEIGHT, dao.getWeight().toPlainString());
        }
        if (dao.getTransportReason() != null) {
            result.put(PURCHASE_INVOICE.COLUMN_TRANSPORT_REASON, dao.getTransportReason());
        }
        if (dao.getTransportNote() != null) {
            result.put(PURCHASE_INVOICE.COLUMN_TRANSPORT_NOTE, dao.getTransportNote());
        }
        if (dao.getTransporter() != null) {
            // The transporter is stored as its toString text, so whatever that method returns is
            // exactly what lands in the column.
            result.put(PURCHASE_INVOICE.COLUMN_TRANSPORTER, dao.getTransporter().toString());
        }
        if (dao.getAppearance() != null) {
            result.put(PURCHASE_INVOICE.COLUMN_APPEARANCE, dao.getAppearance());
        }
        if (dao.getDestinationStreet() != null) {
            result.put(PURCHASE_INVOICE.COLUMN_DESTINATION_STREET, dao.getDestinationStreet());
        }
        if (dao.getDestinationCountry() != null) {
            result.put(PURCHASE_INVOICE.COLUMN_DESTINATION_COUNTRY, dao.getDestinationCountry());
        }
        if (dao.getDestinationCity() != null) {
            result.put(PURCHASE_INVOICE.COLUMN_DESTINATION_CITY, dao.getDestinationCity());
        }
        if (dao.getDestinationZipcode() != null) {
            result.put(PURCHASE_INVOICE.COLUMN_DESTINATION_ZIPCODE, dao.getDestinationZipcode());
        }
        if (dao.getDestinationDistrict() != null) {
            result.put(PURCHASE_INVOICE.COLUMN_DESTINATION_DISTRICT, dao.getDestinationDistrict());
        }
        if (dao.getCarrierName() != null) {
            result.put(PURCHASE_INVOICE.COLUMN_CARRIER_NAME, dao.getCarrierName());
        }
        if (dao.getCarrierFirstname() != null) {
            result.put(PURCHASE_INVOICE.COLUMN_CARRIER_FIRSTNAME, dao.getCarrierFirstname());
        }
        if (dao.getCarrierLastname() != null) {
            result.put(PURCHASE_INVOICE.COLUMN_CARRIER_LASTNAME, dao.getCarrierLastname());
        }
        if (dao.getCarrierVatNumber() != null) {
            result.put(PURCHASE_INVOICE.COLUMN_CARRIER_VAT_NUMBER, dao.getCarrierVatNumber());
        }
        if (dao.getCarrierCountry() != null) {
            result.put(PURCHASE_INVOICE.COLUMN_CARRIER_COUNTRY, dao.getCarrierCountry());
        }
        return result;
    }

    /**
     * Builds update values limited to the fields FieldFilter.includes accepts for the given
     * selection. Each fieldName string must match the property name the selection uses; a
     * misspelled name silently drops that column from the update. A selected field whose getter
     * returns null is written as putNull, which clears the column. An unselected field is left
     * untouched. When nothing is selected the result is empty, and Android's update rejects empty
     * values with IllegalArgumentException, which update wraps in AppException.
     */
    public static ContentValues toUpdateValues(DAOPurchaseInvoice dao, FieldSelection selection) {
        ContentValues result = new ContentValues();
        // The id column is selectable too, so an update that includes "id" can rewrite primary
        // keys of every matched row.
        String fieldName = "id";
        if (FieldFilter.includes(fieldName, selection)) {
            if (dao.getId() != null) {
                result.put(PURCHASE_INVOICE.COLUMN_ID, dao.getId());
            } else {
                result.putNull(PURCHASE_INVOICE.COLUMN_ID);
            }
        }
        fieldName = "idPurchaseDocument";
        if (FieldFilter.includes(fieldName, selection)) {
            if (dao.getIdPurchaseDocument() != null) {
                result.put(PURCHASE_INVOICE.COLUMN_ID_PURCHASE_DOCUMENT, dao.getIdPurchaseDocument());
            } else {
                result.putNull(PURCHASE_INVOICE.COLUMN_ID_PURCHASE_DOCUMENT);
            }
        }
        fieldName = "number";
        if (FieldFilter.includes(fieldName, selection)) {
            if (dao.getNumber() != null) {
                result.put(PURCHASE_INVOICE.COLUMN_NUMBER, dao.getNumber());
            } else {
                result.putNull(PURCHASE_INVOICE.COLUMN_NUMBER);
            }
        }
        fieldName = "supplierNumber";
        if (FieldFilter.includes(fieldName, selection)) {
            if (dao.getSupplierNumber() != null) {
                result.put(PURCHASE_INVOICE.COLUMN_SUPPLIER_NUMBER, dao.getSupplierNumber());
            } else {
                result.putNull(PURCHASE_INVOICE.COLUMN_SUPPLIER_NUMBER);
            }
        }
        fieldName = "idDocumentNumbering";
        if (FieldFilter.includes(fieldName, selection)) {
            if (dao.getIdDocumentNumbering() != null) {
                result.put(PURCHASE_INVOICE.COLUMN_ID_DOCUMENT_NUMBERING, dao.getIdDocumentNumbering());
            } else {
                result.putNull(PURCHASE_INVOICE.COLUMN_ID_DOCUMENT_NUMBERING);
            }
        }
        fieldName = "dueDate";
        if (FieldFilter.includes(fieldName, selection)) {
            if (dao.getDueDate() != null) {
                // Same seconds-since-epoch encoding as in toContentValues, so updated and inserted
                // rows stay comparable.
                result.put(PURCHASE_INVOICE.COLUMN_DUE_DATE, dao.getDueDate().getTime() / 1000);
            } else {
                result.putNull(PURCHASE_INVOICE.COLUMN_DUE_DATE);
            }
        }
        fieldName = "dueDatetime";
        if (FieldFilter.includes(fieldName, selection)) {
            if (dao.getDueDatetime() != null) {
                synchronized (dateFormat) { result.put(PURCHASE_INVOICE.COLUMN_DUE_DATETIME, dateFormat.format(dao.getDueDatetime())); }
            } else {
                result.putNull(PURCHASE_INVOICE.COLUMN_DUE_DATETIME);
            }
        }
        fieldName = "payed";
        if (FieldFilter.includes(fieldName, selection)) {
            if (dao.getPayed() != null) {
                result.put(PURCHASE_INVOICE.COLUMN_PAYED, dao.getPayed());
            } else {
                result.putNull(PURCHASE_INVOICE.COLUMN_PAYED);
            }
        }
        fieldName = "shipping";
        if (FieldFilter.includes(fieldName, selection)) {
            if (dao.getShipping() != null) {
                result.put(PURCHASE_INVOICE.COLUMN_SHIPPING, dao.getShipping());
            } else {
                result.putNull(PURCHASE_INVOICE.COLUMN_SHIPPING);
            }
        }
        fieldName = "packages";
        if (FieldFilter.includes(fieldName, selection)) {
            if (dao.getPackages() != null) {
                result.put(PURCHASE_INVOICE.COLUMN_PACKAGES, dao.getPackages());
            } else {
                result.putNull(PURCHASE_INVOICE.COLUMN_PACKAGES);
            }
        }
        fieldName = "weight";
        if (FieldFilter.includes(fieldName, selection)) {
            if (dao.getWeight() != null) {
                result.put(PURCHASE_INVOICE.COLUMN_WEIGHT, dao.getWeight().toPlainString());
            } else {
                result.putNull(PURCHASE_INVOICE.COLUMN_WEIGHT);
            }
        }
        fieldName = "transportReason";
        if (FieldFilter.includes(fieldName, selection)) {
            if (dao.getTransportReason() != null) {
                result.put(PURCHASE_INVOICE.COLUMN_TRANSPORT_REASON, dao.getTransportReason());
            } else {
                result.putNull(PURCHASE_INVOICE.COLUMN_TRANSPORT_REASON);
            }
        }
        fieldName = "transportNote";
        if (FieldFilter.includes(fieldName, selection)) {
            if (dao.getTransportNote() != null) {
                result.put(PURCHASE_INVOICE.COLUMN_TRANSPORT_NOTE, dao.getTransportNote());
            } else {
                result.putNull(PURCHASE_INVOICE.COLUMN_TRANSPORT_NOTE);
            }
        }
        fieldName = "transporter";
        if (FieldFilter.includes(fieldName, selection)) {
            if (dao.getTransporter() != null) {
                result.put(PURCHASE_INVOICE.COLUMN_TRANSPORTER, dao.getTransporter().toString());
            } else {
                result.putNull(PURCHASE_INVOICE.COLUMN_TRANSPORTER);
            }
        }
        fieldName = "appearance";
        if (FieldFilter.includes(fieldName, selection)) {
            if (dao.getAppearance() != null) {
                result.put(PURCHASE_INVOICE.COLUMN_APPEARANCE, dao.getAppearance());
            } else {
                result.putNull(PURCHASE_INVOICE.COLUMN_APPEARANCE);
            }
        }
        fieldName = "destinationStreet";
        if (FieldFilter.includes(fieldName, selection)) {
            if (dao.getDestinationStreet() != null) {
                result.put(PURCHASE_INVOICE.COLUMN_DESTINATION_STREET, dao.getDestinationStreet());
            } else {
                result.putNull(PURCHASE_INVOICE.COLUMN_DESTINATION_STREET);
            }
        }
        fieldName = "destinationCountry";
        if (FieldFilter.includes(fieldName, selection)) {
            if (dao.getDestinationCountry() != null) {
                result.put(PURCHASE_INVOICE.COLUMN_DESTINATION_COUNTRY, dao.getDestinationCountry());
            } else {
                result.putNull(PURCHASE_INVOICE.COLUMN_DESTINATION_COUNTRY);
            }
        }
        fieldName = "destinationCity";
        if (FieldFilter.includes(fieldName, selection)) {
            if (dao.getDestinationCity() != null) {
                result.put(PURCHASE_INVOICE.COLUMN_DESTINATION_CITY, dao.getDestinationCity());
            } else {
                result.putNull(PURCHASE_INVOICE.COLUMN_DESTINATION_CITY);
            }
        }
        fieldName = "destinationZipcode";
        if (FieldFilter.includes(fieldName, selection)) {
            if (dao.getDestinationZipcode() != null) {
                result.put(PURCHASE_INVOICE.COLUMN_DESTINATION_ZIPCODE, dao.getDestinationZipcode());
            } else {
                result.putNull(PURCHASE_INVOICE.COLUMN_DESTINATION_ZIPCODE);
            }
        }
        fieldName = "destinationDistrict";
        if (FieldFilter.includes(fieldName, selection)) {
            if (dao.getDestinationDistrict() != null) {
                result.put(PURCHASE_INVOICE.COLUMN_DESTINATION_DISTRICT, dao.getDestinationDistrict());
            } else {
                result.putNull(PURCHASE_INVOICE.COLUMN_DESTINATION_DISTRICT);
            }
        }
        fieldName = "carrierName";
        if (FieldFilter.includes(fieldName, selection)) {
            if (dao.getCarrierName() != null) {
                result.put(PURCHASE_INVOICE.COLUMN_CARRIER_NAME, dao.getCarrierName());
            } else {
                result.putNull(PURCHASE_INVOICE.COLUMN_CARRIER_NAME);
            }
        }
        fieldName = "carrierFirstname";
        if (FieldFilter.includes(fieldName, selection)) {
            if (dao.getCarrierFirstname() != null) {
                result.put(PURCHASE_INVOICE.COLUMN_CARRIER_FIRSTNAME, dao.getCarrierFirstname());
            } else {
                result.putNull(PURCHASE_INVOICE.COLUMN_CARRIER_FIRSTNAME);
            }
        }
        fieldName = "carrierLastname";
        if (FieldFilter.includes(fieldName, selection)) {
            if (dao.getCarrierLastname() != null) {
                result.put(PURCHASE_INVOICE.COLUMN_CARRIER_LASTNAME, dao.getCarrierLastname());
            } else {
                result.putNull(PURCHASE_INVOICE.COLUMN_CARRIER_LASTNAME);
            }
        }
        fieldName = "carrierVatNumber";
        if (FieldFilter.includes(fieldName, selection)) {
            if (dao.getCarrierVatNumber() != null) {
                result.put(PURCHASE_INVOICE.COLUMN_CARRIER_VAT_NUMBER, dao.getCarrierVatNumber());
            } else {
                result.putNull(PURCHASE_INVOICE.COLUMN_CARRIER_VAT_NUMBER);
            }
        }
        fieldName = "carrierCountry";
        if (FieldFilter.includes(fieldName, selection)) {
            if (dao.getCarrierCountry() != null) {
                result.put(PURCHASE_INVOICE.COLUMN_CARRIER_COUNTRY, dao.getCarrierCountry());
            } else {
                result.putNull(PURCHASE_INVOICE.COLUMN_CARRIER_COUNTRY);
            }
        }
        return result;
    }

    // Builds the WHERE clause and its arguments from the id and purchase document filters;
    // an empty filter array matches no row.
    public static NamedList buildWhereClause(ReferenceFilter filter) {
        LinkedList<String> whereArgs = new LinkedList<String>();
        String whereClause = "";
        if (filter != null) {
            ReferenceFilter keys = filter;
            String[] ids = keys.codes;
            // The clause is assembled only when at least one of codes or names is set. If the
            // filter is null or both arrays are null, whereClause stays empty. Android then
            // appends no WHERE, so an update with that result affects every row in the table.
            if (ids != null || keys.names != null) {
                // j is declared up front because the names loop below starts from this value
                // rather than from its own initializer.
                int j = 0;
                boolean hasPrevious;
                if (ids != null) {
                    // An empty codes array yields the always-false 0=1 instead of the invalid SQL
                    // "id IN ()".
                    if (ids.length == 0) {
                        whereClause = "0=1";
                    } else {
                        String clause = "\"id\" IN (";
                        // Each pass adds one ? placeholder. The step call receives the current
                        // code, whereArgs and the index, and its return value becomes the next
                        // index, so the loop ends only through that returned value. With codes
                        // {"7","9"} the clause becomes "id" IN (?,?), with id written in double
                        // quotes.
                        for (int i = 0; i < keys.codes.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(keys.codes[i], whereArgs, i, 1)) {
                            if (i > 0) {
                                clause = SqlUtils.concat(clause, ",");
                            }
                            clause = SqlUtils.concat(clause, "?");
                        }
                        whereClause = SqlUtils.concat(clause, ")");
                    }
                    // hasPrevious records that an id condition was written, so the names condition
                    // must be joined to it with AND rather than replacing it.
                    hasPrevious = true;
                } else {
                    hasPrevious = false;
                }
                if (keys.names != null) {
                    if (hasPrevious) {
                        whereClause = SqlUtils.concat(whereClause, " AND ");
                    }
                    if (keys.names.length == 0) {
                        // With an id part present this gives, for example, "id" IN (?) AND 0=1, so
                        // an empty names array matches nothing whatever the codes say.
                        whereClause = SqlUtils.concat(whereClause, "0=1");
                    } else {
                        // The names condition is concatenated onto the existing whereClause, not
                        // started fresh, so the id part and the AND survive. With codes {"7","9"}
                        // and names {"3"} the result is "id" IN (?,?) AND "idPurchaseDocument" IN
                        // (?). Placeholders run codes first, then names, and whereArgs must follow
                        // that same order.
                        String clause = SqlUtils.concat(whereClause, "\"idPurchaseDocument\" IN (");
                        for (; j < keys.names.length; j = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(keys.names[j], whereArgs, j, 1)) {
                            if (j > 0) {
                                clause = SqlUtils.concat(clause, ",");
                            }
                            clause = SqlUtils.concat(clause, "?");
                        }
                        whereClause = SqlUtils.concat(clause, ")");
                    }
                }
            }
        }
        // NamedList carries the clause text in name and the bound values in items. update reads
        // both fields back in that order.
        return new NamedList(whereClause, whereArgs);
    }


    /**
     * Applies the selected fields of value to every row matched by filter and returns how many
     * rows changed. On a constraint violation nothing new is written for that row. The SQLite
     * error is raised and rethrown as AppException.
     */
    public final Integer update(PurchaseDocumentRefKeys filter, DAOPurchaseInvoiceImpl value, FieldSelection selection) throws AppException {
        Integer result = 0;
        System.currentTimeMillis();
        try {

            // Values are built before the where clause. Neither depends on the other, but both
            // must exist before the single database call below.
            ContentValues updateValues = toUpdateValues(value, selection);

            // The cast requires the PurchaseDocumentRefKeys passed in to be a ReferenceFilter. If
            // it is not, the ClassCastException escapes unwrapped, because only the inner try
            // converts errors to AppException.
            NamedList whereData = buildWhereClause((ReferenceFilter) filter);
            String whereClause = whereData.name;
            final LinkedList<String> whereArgs = whereData.items;
            // Android's update API takes the bound arguments as a String array, so the list is
            // copied into one of exactly matching size.
            final String[] whereArgs_ = whereArgs.toArray(new String[whereArgs.size()]);


            try {
                // updateWithOnConflict returns the number of affected rows, not a row id. For
                // example, two codes matching two existing rows give 2, and a filter that matches
                // nothing gives 0. CONFLICT_FAIL stops the statement at the first constraint
                // violation, and in SQLite rows already changed by that statement keep their
                // changes.
                long rowId = this.database.updateWithOnConflict(PURCHASE_INVOICE.TABLE_NAME, updateValues, whereClause, whereArgs_, SQLiteDatabase.CONFLICT_FAIL);
                result = (int)rowId;
            }
            catch(Throwable e) {
                throw new AppException(e);
            }
        }
        finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
        return result;
    }

}
