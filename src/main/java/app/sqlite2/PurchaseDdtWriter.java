/*
 * Writes purchase DDT entities to the purchase_ddt table. update combines toUpdateValues, which
 * picks the columns and values to set, with buildWhere, which picks the rows, and calls
 * updateWithOnConflict with CONFLICT_FAIL. toContentValues is a separate mapping that leaves null
 * properties out instead of writing NULL. The database field has no constructor and must be
 * assigned before update is called.
 */
package app.sqlite2;

import app.selection.FieldSelection;
import app.selection.FieldFilter;
import app.bill.filter.PurchaseDocumentKeys;
import app.listing.criteria.PairFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.util.StringUtils2;

import androidx.collection.QueryArgAndTextOutlines;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.bill.entity.DAOPurchaseDDT;
import com.torvifen.cassanova.dal.bill.entity.impl.DAOPurchaseDDTImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class PurchaseDdtWriter {

    public static final String TAG = "SQLITE_MANAGE";

    /**
     * Connection that update writes through; callers assign it directly.
     */
    public SQLiteDatabase database;

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    /**
     * Maps every non-null property to its quoted column. A null property is left out of the map
     * entirely, so that column is not written at all, unlike in toUpdateValues.
     */
    public static ContentValues toContentValues(DAOPurchaseDDT entity) {
        final ContentValues values = new ContentValues();
        if (entity.getId() != null) values.put("\"id\"", entity.getId());
        if (entity.getIdPurchaseDocument() != null) values.put("\"idPurchaseDocument\"", entity.getIdPurchaseDocument());
        if (entity.getNumber() != null) values.put("\"number\"", entity.getNumber());
        if (entity.getSupplierNumber() != null) values.put("\"supplierNumber\"", entity.getSupplierNumber());
        if (entity.getStatus() != null) values.put("\"status\"", entity.getStatus());
        if (entity.getNeedInvoice() != null) values.put("\"needInvoice\"", entity.getNeedInvoice());
        if (entity.getIdDocumentNumbering() != null) values.put("\"idDocumentNumbering\"", entity.getIdDocumentNumbering());
        if (entity.getPackages() != null) values.put("\"packages\"", entity.getPackages());
        if (entity.getCosts() != null) values.put("\"costs\"", entity.getCosts());
        // weight is stored as plain decimal text, e.g. a BigDecimal of 1E+2 is written as "100".
        if (entity.getWeight() != null) values.put("\"weight\"", entity.getWeight().toPlainString());
        if (entity.getTransportReason() != null) values.put("\"transportReason\"", entity.getTransportReason());
        if (entity.getTransportNote() != null) values.put("\"transportNote\"", entity.getTransportNote());
        // transporter is stored as its toString() text.
        if (entity.getTransporter() != null) values.put("\"transporter\"", entity.getTransporter().toString());
        if (entity.getAppearance() != null) values.put("\"appearance\"", entity.getAppearance());
        if (entity.getDestinationStreet() != null) values.put("\"destinationStreet\"", entity.getDestinationStreet());
        if (entity.getDestinationCountry() != null) values.put("\"destinationCountry\"", entity.getDestinationCountry());
        if (entity.getDestinationCity() != null) values.put("\"destinationCity\"", entity.getDestinationCity());
        if (entity.getDestinationZipcode() != null) values.put("\"destinationZipcode\"", entity.getDestinationZipcode());
        if (entity.getDestinationDistrict() != null) values.put("\"destinationDistrict\"", entity.getDestinationDistrict());
        if (entity.getCarrierName() != null) values.put("\"carrierName\"", entity.getCarrierName());
        if (entity.getCarrierFirstname() != null) values.put("\"carrierFirstname\"", entity.getCarrierFirstname());
        if (entity.getCarrierLastname() != null) values.put("\"carrierLastname\"", entity.getCarrierLastname());
        if (entity.getCarrierVatNumber() != null) values.put("\"carrierVatNumber\"", entity.getCarrierVatNumber());
        if (entity.getCarrierCountry() != null) values.put("\"carrierCountry\"", entity.getCarrierCountry());
        return values;
    }

    /**
     * Writes only the selected columns. A selected property that is null becomes an explicit NULL,
     * and an unselected column is absent and so keeps its current value. For example, a selection
     * of status and weight, with weight null, gives {"status": value, "weight": NULL}.
     */
    public static ContentValues toUpdateValues(DAOPurchaseDDT entity, FieldSelection fields) {
        final ContentValues values = new ContentValues();
        if (FieldFilter.isSelected("id", fields)) {
             // Keys are quoted column names, the same form toContentValues uses.
             if (entity.getId() != null) values.put("\"id\"", entity.getId()); else values. putNull("\"id\"");
        }
        if (FieldFilter.isSelected("idPurchaseDocument", fields)) {
             if (entity.getIdPurchaseDocument() != null) values.put("\"idPurchaseDocument\"", entity.getIdPurchaseDocument()); else values. putNull("\"idPurchaseDocument\"");
        }
        if (FieldFilter.isSelected("number", fields)) {
             if (entity.getNumber() != null) values.put("\"number\"", entity.getNumber()); else values. putNull("\"number\"");
        }
        if (FieldFilter.isSelected("supplierNumber", fields)) {
             if (entity.getSupplierNumber() != null) values.put("\"supplierNumber\"", entity.getSupplierNumber()); else values. putNull("\"supplierNumber\"");
        }
        if (FieldFilter.isSelected("status", fields)) {
             if (entity.getStatus() != null) values.put("\"status\"", entity.getStatus()); else values. putNull("\"status\"");
        }
        if (FieldFilter.isSelected("needInvoice", fields)) {
             if (entity.getNeedInvoice() != null) values.put("\"needInvoice\"", entity.getNeedInvoice()); else values. putNull("\"needInvoice\"");
        }
        if (FieldFilter.isSelected("idDocumentNumbering", fields)) {
             if (entity.getIdDocumentNumbering() != null) values.put("\"idDocumentNumbering\"", entity.getIdDocumentNumbering()); else values. putNull("\"idDocumentNumbering\"");
        }
        if (FieldFilter.isSelected("packages", fields)) {
             if (entity.getPackages() != null) values.put("\"packages\"", entity.getPackages()); else values. putNull("\"packages\"");
        }
        if (FieldFilter.isSelected("costs", fields)) {
             if (entity.getCosts() != null) values.put("\"costs\"", entity.getCosts()); else values. putNull("\"costs\"");
        }
        if (FieldFilter.isSelected("weight", fields)) {
             // weight uses the same plain-text form as in toContentValues, so both mappings store
             // identical text for equal values.
             if (entity.getWeight() != null) values.put("\"weight\"", entity.getWeight().toPlainString()); else values. putNull("\"weight\"");
        }
        if (FieldFilter.isSelected("transportReason", fields)) {
             if (entity.getTransportReason() != null) values.put("\"transportReason\"", entity.getTransportReason()); else values. putNull("\"transportReason\"");
        }
        if (FieldFilter.isSelected("transportNote", fields)) {
             if (entity.getTransportNote() != null) values.put("\"transportNote\"", entity.getTransportNote()); else values. putNull("\"transportNote\"");
        }
        if (FieldFilter.isSelected("transporter", fields)) {
             if (entity.getTransporter() != null) values.put("\"transporter\"", entity.getTransporter().toString()); else values. putNull("\"transporter\"");
        }
        if (FieldFilter.isSelected("appearance", fields)) {
             if (entity.getAppearance() != null) values.put("\"appearance\"", entity.getAppearance()); else values. putNull("\"appearance\"");
        }
        if (FieldFilter.isSelected("destinationStreet", fields)) {
             if (entity.getDestinationStreet() != null) values.put("\"destinationStreet\"", entity.getDestinationStreet()); else values. putNull("\"destinationStreet\"");
        }
        if (FieldFilter.isSelected("destinationCountry", fields)) {
             if (entity.getDestinationCountry() != null) values.put("\"destinationCountry\"", entity.getDestinationCountry()); else values. putNull("\"destinationCountry\"");
        }
        if (FieldFilter.isSelected("destinationCity", fields)) {
             if (entity.getDestinationCity() != null) values.put("\"destinationCity\"", entity.getDestinationCity()); else values. putNull("\"destinationCity\"");
        }
        if (FieldFilter.isSelected("destinationZipcode", fields)) {
             if (entity.getDestinationZipcode() != null) values.put("\"destinationZipcode\"", entity.getDestinationZipcode()); else values. putNull("\"destinationZipcode\"");
        }
        if (FieldFilter.isSelected("destinationDistrict", fields)) {
             if (entity.getDestinationDistrict() != null) values.put("\"destinationDistrict\"", entity.getDestinationDistrict()); else values. putNull("\"destinationDistrict\"");
        }
        if (FieldFilter.isSelected("carrierName", fields)) {
             if (entity.getCarrierName() != null) values.put("\"carrierName\"", entity.getCarrierName()); else values. putNull("\"carrierName\"");
        }
        if (FieldFilter.isSelected("carrierFirstname", fields)) {
             if (entity.getCarrierFirstname() != null) values.put("\"carrierFirstname\"", entity.getCarrierFirstname()); else values. putNull("\"carrierFirstname\"");
        }
        if (FieldFilter.isSelected("carrierLastname", fields)) {
             if (entity.getCarrierLastname() != null) values.put("\"carrierLastname\"", entity.getCarrierLastname()); else values. putNull("\"carrierLastname\"");
        }
        if (FieldFilter.isSelected("carrierVatNumber", fields)) {
             if (entity.getCarrierVatNumber() != null) values.put("\"carrierVatNumber\"", entity.getCarrierVatNumber()); else values. putNull("\"carrierVatNumber\"");
        }
        if (FieldFilter.isSelected("carrierCountry", fields)) {
             if (entity.getCarrierCountry() != null) values.put("\"carrierCountry\"", entity.getCarrierCountry()); else values. putNull("\"carrierCountry\"");
        }
        return values;
    }

    /**
     * Builds an unqualified WHERE on id and idPurchaseDocument with arguments in placeholder
     * order. For example, codes [d1] with names [p1, p2] gives "id" IN (?) AND
     * "idPurchaseDocument" IN (?,?) with arguments [d1, p1, p2]. Null keys, or keys where both
     * arrays are null, give "" and no arguments.
     */
    public static NamedList buildWhere(PurchaseDocumentKeys keys) {
        final LinkedList<String> arguments = new LinkedList<>();
        String where = "";
        if (keys != null) {
            // The keys must be a PairFilter, otherwise this cast throws ClassCastException.
            final PairFilter k  = (PairFilter) keys;
            if (k.codes != null || k.names != null) {
                boolean previousFilters = false;
                if (k.codes != null) {
                    // An empty codes array yields the always-false 0=1, so no row matches.
                    if (k.codes.length == 0) {
                        where = "0=1";
                    } else {
                        where = "\"id\" IN (";
                        // The loop's step call is given the current code, the argument list and
                        // the index, and it yields the next index; one ? is written per code.
                        for (int i = 0; i < k.codes.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(k.codes[i], arguments, i, 1)) {
                            if (i > 0) where = StringUtils2.concat(where, ",");
                            where = StringUtils2.concat(where, "?");
                        }
                        where = StringUtils2.concat(where, ")");
                    }
                    previousFilters = true;
                }
                if (k.names != null) {
                    // The AND is only added when the codes filter came first, so a names-only
                    // clause starts directly with its own condition.
                    if (previousFilters) where = StringUtils2.concat(where, " AND ");
                    // An empty names array also yields 0=1, so codes [d1] with names [] gives "id"
                    // IN (?) AND 0=1, which matches nothing.
                    if (k.names.length == 0) {
                        where = StringUtils2.concat(where, "0=1");
                    } else {
                        where = StringUtils2.concat(where, "\"idPurchaseDocument\" IN (");
                        for (int i = 0; i < k.names.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(k.names[i], arguments, i, 1)) {
                            if (i > 0) where = StringUtils2.concat(where, ",");
                            where = StringUtils2.concat(where, "?");
                        }
                        where = StringUtils2.concat(where, ")");
                    }
                }
            }
        }
        // NamedList carries the clause as name and the arguments as items.
        return new NamedList(where, arguments);
    }

    /**
     * Returns the number of rows changed. An empty clause from buildWhere puts no WHERE on the
     * statement, so every row of purchase_ddt is updated.
     */
    public final Integer update(PairFilter keys, DAOPurchaseDDTImpl entity, FieldSelection fields) throws AppException {
        long start = System.currentTimeMillis();
        try {

            // A selection that names no columns gives empty values, which Android's update rejects
            // with IllegalArgumentException; that error is wrapped below.
            final ContentValues values = toUpdateValues(entity, fields);
            final NamedList where = buildWhere(keys);
            // The array keeps the order of the list, so each argument stays aligned with its ? in
            // the clause.
            final String[] updateArguments = where.items.toArray(new String[where.items.size()]);

            try {
                // With CONFLICT_FAIL, a constraint violation stops the statement and throws
                // SQLiteConstraintException.
                return this.database.updateWithOnConflict(
                        "purchase_ddt",
                        values,
                        where.name,
                        updateArguments,
                        SQLiteDatabase.CONFLICT_FAIL
                );
            } catch (Throwable ex) {
                // Any failure of the update, including a null database, reaches callers as
                // AppException.
                throw new AppException(ex);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                long elapsed = System.currentTimeMillis() - start;
            }
        }
    }
}
