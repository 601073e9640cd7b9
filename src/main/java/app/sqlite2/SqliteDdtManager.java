/*
 * Maps a delivery-document entity to SQLite column values and writes it to one table of a
 * caller-supplied database. insert stores every non-null field through toContentValues. update
 * stores only the selected fields through toPartialValues and limits the rows with the id clause
 * from buildWhereClause. Both methods read the public database and tableName fields, which must be
 * set first, and both wrap any failure in AppException. The WHERE text and its bound arguments
 * travel together in a NamedList, with one argument per placeholder in the same order.
 */
package app.sqlite2;

import app.bill.filter.BillDocumentKeys;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.listing.criteria.IdFilter;
import app.selection.FieldSelection;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.bill.entity.DAODDT;
import com.torvifen.cassanova.dal.bill.entity.impl.DAODDTImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Has no constructor of its own and no locking, so the two public fields are the only instance
 * state the writers share.
 */
public final class SqliteDdtManager {

    /**
     * Log tag that the finally blocks of insert and update check with Log.isLoggable at INFO
     * level.
     */
    public static final String TAG = "SQLITE_MANAGE";

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    /**
     * Target database for insert and update; it is never null-checked, so if it is left null the
     * resulting exception reaches the caller wrapped in an AppException.
     */
    public SQLiteDatabase database;

    /**
     * Table name passed unchanged to the SQLiteDatabase calls; it has to be set together with
     * database before either writer runs.
     */
    public String tableName;

//* INTERNAL STATIC TOOLS (MAPPER)

    public static ContentValues toContentValues(DAODDT source) {
        // Each column key is wrapped in double quotes so SQLite reads it as an identifier, and a
        // field is added only when its getter returns non-null.
        ContentValues ret = new ContentValues();
        // A null field is left out rather than stored as NULL, so on insert that column gets
        // whatever the table gives a missing value.
        if (null != source.getId()) {
            ret.put("\"id\"", source.getId());
        }
        if (null != source.getIdBill()) {
            ret.put("\"idBill\"", source.getIdBill());
        }
        if (null != source.getInternalWorkflowStatus()) {
            ret.put("\"internalWorkflowStatus\"", source.getInternalWorkflowStatus());
        }
        if (null != source.getStatus()) {
            ret.put("\"status\"", source.getStatus());
        }
        if (null != source.getNeedInvoice()) {
            ret.put("\"needInvoice\"", source.getNeedInvoice());
        }
        if (null != source.getNumber()) {
            ret.put("\"number\"", source.getNumber());
        }
        if (null != source.getIdDocumentNumbering()) {
            ret.put("\"idDocumentNumbering\"", source.getIdDocumentNumbering());
        }
        if (null != source.getPrices()) {
            ret.put("\"prices\"", source.getPrices());
        }
        if (null != source.getPackages()) {
            ret.put("\"packages\"", source.getPackages());
        }
        if (null != source.getWeight()) {
            // Weight is stored as the text from toPlainString rather than as a numeric value, so
            // readers of the column get a string.
            ret.put("\"weight\"", source.getWeight().toPlainString());
        }
        if (null != source.getTransporter()) {
            ret.put("\"transporter\"", source.getTransporter());
        }
        if (null != source.getTransportReason()) {
            ret.put("\"transportReason\"", source.getTransportReason());
        }
        if (null != source.getAppearance()) {
            ret.put("\"appearance\"", source.getAppearance());
        }
        if (null != source.getCarrierName()) {
            ret.put("\"carrierName\"", source.getCarrierName());
        }
        if (null != source.getCarrierFirstname()) {
            ret.put("\"carrierFirstname\"", source.getCarrierFirstname());
        }
        if (null != source.getCarrierLastname()) {
            ret.put("\"carrierLastname\"", source.getCarrierLastname());
        }
        if (null != source.getCarrierVatNumber()) {
            ret.put("\"carrierVatNumber\"", source.getCarrierVatNumber());
        }
        if (null != source.getCarrierCountry()) {
            ret.put("\"carrierCountry\"", source.getCarrierCountry());
        }
        if (null != source.getDestinationStreet()) {
            ret.put("\"destinationStreet\"", source.getDestinationStreet());
        }
        if (null != source.getDestinationCity()) {
            ret.put("\"destinationCity\"", source.getDestinationCity());
        }
        if (null != source.getDestinationZipcode()) {
            ret.put("\"destinationZipcode\"", source.getDestinationZipcode());
        }
        if (null != source.getDestinationDistrict()) {
            ret.put("\"destinationDistrict\"", source.getDestinationDistrict());
        }
        if (null != source.getDestinationCountry()) {
            ret.put("\"destinationCountry\"", source.getDestinationCountry());
        }
        if (null != source.getTransportNote()) {
            ret.put("\"transportNote\"", source.getTransportNote());
        }
        // If every getter returns null, the set is empty; insert passes it on with no
        // nullColumnHack, SQLite rejects the statement, and the caller receives an AppException.
        return ret;
    }

    /**
     * Unlike toContentValues, a field named in the selection is always written: its value when
     * present, an explicit NULL otherwise. Fields that are not selected are left out, so an update
     * keeps their stored values.
     */
    public static ContentValues toPartialValues(DAODDT source, FieldSelection selection) {
        ContentValues ret = new ContentValues();
        // Example: if the selection covers only status and the entity's status is null, the result
        // is the single entry "status" = NULL, and update clears that column while leaving every
        // other column alone.
        if (FieldFilter.includes("id", selection)) {
            if (null != source.getId()) {
                ret.put("\"id\"", source.getId());
            } else {
                ret.putNull("\"id\"");
            }
        } // end sub if
        if (FieldFilter.includes("idBill", selection)) {
            if (null != source.getIdBill()) {
                ret.put("\"idBill\"", source.getIdBill());
            } else {
                ret.putNull("\"idBill\"");
            }
        } // end sub if
        if (FieldFilter.includes("internalWorkflowStatus", selection)) {
            if (null != source.getInternalWorkflowStatus()) {
                ret.put("\"internalWorkflowStatus\"", source.getInternalWorkflowStatus());
            } else {
                ret.putNull("\"internalWorkflowStatus\"");
            }
        } // end sub if
        if (FieldFilter.includes("status", selection)) {
            if (null != source.getStatus()) {
                ret.put("\"status\"", source.getStatus());
            } else {
                ret.putNull("\"status\"");
            }
        } // end sub if
        if (FieldFilter.includes("needInvoice", selection)) {
            if (null != source.getNeedInvoice()) {
                ret.put("\"needInvoice\"", source.getNeedInvoice());
            } else {
                ret.putNull("\"needInvoice\"");
            }
        } // end sub if
        if (FieldFilter.includes("number", selection)) {
            if (null != source.getNumber()) {
                ret.put("\"number\"", source.getNumber());
            } else {
                ret.putNull("\"number\"");
            }
        } // end sub if
        if (FieldFilter.includes("idDocumentNumbering", selection)) {
            if (null != source.getIdDocumentNumbering()) {
                ret.put("\"idDocumentNumbering\"", source.getIdDocumentNumbering());
            } else {
                ret.putNull("\"idDocumentNumbering\"");
            }
        } // end sub if
        if (FieldFilter.includes("prices", selection)) {
            if (null != source.getPrices()) {
                ret.put("\"prices\"", source.getPrices());
            } else {
                ret.putNull("\"prices\"");
            }
        } // end sub if
        if (FieldFilter.includes("packages", selection)) {
            if (null != source.getPackages()) {
                ret.put("\"packages\"", source.getPackages());
            } else {
                ret.putNull("\"packages\"");
            }
        } // end sub if
        if (FieldFilter.includes("weight", selection)) {
            // Uses the same toPlainString text form as toContentValues, so full and partial writes
            // store weight alike.
            if (null != source.getWeight()) {
                ret.put("\"weight\"", source.getWeight().toPlainString());
            } else {
                ret.putNull("\"weight\"");
            }
        } // end sub if
        if (FieldFilter.includes("transporter", selection)) {
            if (null != source.getTransporter()) {
                ret.put("\"transporter\"", source.getTransporter());
            } else {
                ret.putNull("\"transporter\"");
            }
        } // end sub if
        if (FieldFilter.includes("transportReason", selection)) {
            if (null != source.getTransportReason()) {
                ret.put("\"transportReason\"", source.getTransportReason());
            } else {
                ret.putNull("\"transportReason\"");
            }
        } // end sub if
        if (FieldFilter.includes("appearance", selection)) {
            if (null != source.getAppearance()) {
                ret.put("\"appearance\"", source.getAppearance());
            } else {
                ret.putNull("\"appearance\"");
            }
        } // end sub if
        if (FieldFilter.includes("carrierName", selection)) {
            if (null != source.getCarrierName()) {
                ret.put("\"carrierName\"", source.getCarrierName());
            } else {
                ret.putNull("\"carrierName\"");
            }
        } // end sub if
        if (FieldFilter.includes("carrierFirstname", selection)) {
            if (null != source.getCarrierFirstname()) {
                ret.put("\"carrierFirstname\"", source.getCarrierFirstname());
            } else {
                ret.putNull("\"carrierFirstname\"");
            }
        } // end sub if
        if (FieldFilter.includes("carrierLastname", selection)) {
            if (null != source.getCarrierLastname()) {
                ret.put("\"carrierLastname\"", source.getCarrierLastname());
            } else {
                ret.putNull("\"carrierLastname\"");
            }
        } // end sub if
        if (FieldFilter.includes("carrierVatNumber", selection)) {
            if (null != source.getCarrierVatNumber()) {
                ret.put("\"carrierVatNumber\"", source.getCarrierVatNumber());
            } else {
                ret.putNull("\"carrierVatNumber\"");
            }
        } // end sub if
        if (FieldFilter.includes("carrierCountry", selection)) {
            if (null != source.getCarrierCountry()) {
                ret.put("\"carrierCountry\"", source.getCarrierCountry());
            } else {
                ret.putNull("\"carrierCountry\"");
            }
        } // end sub if
        if (FieldFilter.includes("destinationStreet", selection)) {
            if (null != source.getDestinationStreet()) {
                ret.put("\"destinationStreet\"", source.getDestinationStreet());
            } else {
                ret.putNull("\"destinationStreet\"");
            }
        } // end sub if
        if (FieldFilter.includes("destinationCity", selection)) {
            if (null != source.getDestinationCity()) {
                ret.put("\"destinationCity\"", source.getDestinationCity());
            } else {
                ret.putNull("\"destinationCity\"");
            }
        } // end sub if
        if (FieldFilter.includes("destinationZipcode", selection)) {
            if (null != source.getDestinationZipcode()) {
                ret.put("\"destinationZipcode\"", source.getDestinationZipcode());
            } else {
                ret.putNull("\"destinationZipcode\"");
            }
        } // end sub if
        if (FieldFilter.includes("destinationDistrict", selection)) {
            if (null != source.getDestinationDistrict()) {
                ret.put("\"destinationDistrict\"", source.getDestinationDistrict());
            } else {
                ret.putNull("\"destinationDistrict\"");
            }
        } // end sub if
        if (FieldFilter.includes("destinationCountry", selection)) {
            if (null != source.getDestinationCountry()) {
                ret.put("\"destinationCountry\"", source.getDestinationCountry());
            } else {
                ret.putNull("\"destinationCountry\"");
            }
        } // end sub if
        if (FieldFilter.includes("transportNote", selection)) {
            if (null != source.getTransportNote()) {
                ret.put("\"transportNote\"", source.getTransportNote());
            } else {
                ret.putNull("\"transportNote\"");
            }
        } // end sub if
        // An empty selection yields an empty set, which updateWithOnConflict rejects; update turns
        // that failure into an AppException.
        return ret;
    }

    /**
     * Writes one row built from every non-null field of dto; the row id that SQLite returns is not
     * passed to the caller.
     */
    public final void insert(DAODDTImpl dto) throws AppException {

        System.currentTimeMillis();
        try {
            ContentValues cv = toContentValues(dto);
            try {
                // CONFLICT_FAIL makes a constraint violation, such as a duplicate key, stop the
                // statement with an exception instead of replacing or skipping the row.
                database.insertWithOnConflict(tableName, null, cv, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable e) {
                // Catching Throwable also covers runtime errors such as a null database, so
                // callers only have to handle AppException.
                throw new AppException(e);
            }
        } finally {

            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            } // end if

        } // end try
    }

    /**
     * Returns the number of rows SQLite reports as changed, which is 0 when the filter matches
     * nothing.
     */
    public final Integer update(IdFilter filter, DAODDTImpl dto, FieldSelection selection) throws AppException {

        System.currentTimeMillis();

        try {

            // Only the selected fields become SET columns; a selected field that is null in dto is
            // written as NULL.
            ContentValues cv = toPartialValues(dto, selection);

            String s;
            String[] w;
            {
                // The clause text and its arguments come from the same NamedList, so the array
                // built below keeps the order of the ? placeholders.
                NamedList f = buildWhereClause(filter);
                s = f.name;
                LinkedList<String> args = f.items;
                w = args.toArray(new String[args.size()]);
            }
            try {

                // An empty clause, produced by a null filter or null values, adds no WHERE, so
                // every row in the table is updated; the "0=1" clause updates none and returns 0.
                return database.updateWithOnConflict(tableName, cv, s, w, SQLiteDatabase.CONFLICT_FAIL);

            } catch (Throwable e) {
                // Constraint failures under CONFLICT_FAIL, bad SQL and a null database all reach
                // the caller as AppException.
                throw new AppException(e);
            }
        } finally {

            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            } // end if

        } // end try
    }

//* INTERNAL STATIC TOOLS (WHERE)

    public static NamedList buildWhereClause(BillDocumentKeys filter) {

        // Starts empty, so a null filter, or a filter whose values array is null, produces no
        // condition at all.
        String sQuery = "";
        LinkedList<String> items = new LinkedList<String>();

        if (null != filter) {
            // The parameter type is BillDocumentKeys, but the body assumes an IdFilter; any other
            // implementation throws ClassCastException here.
            IdFilter f = (IdFilter) filter;
            {
                String[] eq = f.values;
                if (null != eq) {
                    // An empty id list becomes the always-false "0=1" rather than the invalid "IN
                    // ()", so it matches no rows.
                    if (eq.length == 0) {
                        sQuery = "0=1";
                    } else { // value not empty

                        String sw = "\"id\" IN (";
                        // Example: values {"7","9","12"} give "id" IN (?,?,?) with items 7, 9, 12,
                        // so the ids are bound as arguments and never pasted into the SQL text.
                        for (int i = 0; i < f.values.length; ++i) {

                            String s = f.values[i];
                            if (i > 0) {
                                sw = StringUtils2.concat(sw, ",");
                            }
                            sw = StringUtils2.concat(sw, "?");
                            items.add(s);
                        } // end for

                        sQuery = StringUtils2.concat(sw, ")");

                    } // end sub if
                } // end if
            }
        } // end if

        // The NamedList carries the clause in name and the arguments in items, in placeholder
        // order, as update reads them.
        NamedList ret = new NamedList(sQuery, items);

        return ret;
    }


} // end SqliteDdtManager
