/*
 * Finds the highest document number stored in the current calendar year for a given document type.
 * findMaxNumber picks a detail table and number column by type. It joins that table to its live
 * header row: bill for sales documents, purchase_document for purchases. It then restricts by
 * year, numbering series and optional clock and runs one MAX query. The shared database is
 * acquired from DatabaseManager and released in a finally block around the whole query.
 */
package com.torvifen.cassanova.manager;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;

import javax.inject.Inject;

import billing.BillType;
import app.db.migration.DatabaseManager;

public class DocumentNumberManager {

    @Inject
    public DocumentNumberManager() {

    }

    /**
     * Returns 0 when the query yields no row. An unknown type throws RuntimeException, and a null
     * type throws NullPointerException from the String switch.
     */
    public static Long findMaxNumber(@NonNull String documentType, @Nullable String idDocumentNumbering, @Nullable Long clock) {
        SQLiteDatabase db = DatabaseManager.getInstance().acquire();
        try {

            Long maxNumber = 0L;
            String propNumber = "number";
            String dbTable;
            String sql;
            String clockTable;
            String[] args = null;
            // start of the current year and start of the next one
            Calendar cStart = Calendar.getInstance();
            cStart.set(Calendar.DAY_OF_YEAR, 1);
            cStart.set(Calendar.HOUR_OF_DAY, 0);
            cStart.set(Calendar.MINUTE, 0);
            cStart.set(Calendar.SECOND, 0);
            Calendar cEnd = Calendar.getInstance();
            cEnd.set(Calendar.DAY_OF_YEAR, 1);
            cEnd.set(Calendar.HOUR_OF_DAY, 0);
            cEnd.set(Calendar.MINUTE, 0);
            cEnd.set(Calendar.SECOND, 0);
            // Milliseconds are not reset, but the later division by 1000 truncates them (a value
            // ending in 123 ms gives the same second), so both bounds are whole seconds compared
            // against date columns held in seconds.
            cEnd.add(Calendar.YEAR, 1);

            // The switch is case-sensitive, so only the exact upper-case names reach a branch; the
            // equalsIgnoreCase checks inside then choose only among names already matched.
            switch (documentType) {
                case "INVOICE":
                case "CREDITNOTE":
                case "CREDITNOTE_ON_RECEIPT":
                case "DDT":
                case "ORDER":
                case "QUOTATION": {
                    if (documentType.equalsIgnoreCase("INVOICE"))
                    {
                        dbTable = "invoice";
                    }
                    else if(documentType.equalsIgnoreCase("CREDITNOTE") || documentType.equalsIgnoreCase("CREDITNOTE_ON_RECEIPT")) {
                        dbTable = "credit_note";
                        propNumber = "refundNumber";
                    }
                    else if (documentType.equalsIgnoreCase("DDT") ) {
                        dbTable = "dtt";
                    }
                    else if (documentType.equalsIgnoreCase("QUOTATION") ) {
                        dbTable = "quotation";
                    } else {
                        dbTable = "document_order";
                    }
                    // Only live bills dated strictly between the bounds count; because the
                    // comparison is >, a bill dated exactly on the year-start second is outside
                    // the range.
                    sql = "SELECT MAX(" + propNumber + ") FROM " + dbTable + "  JOIN bill ON " + dbTable + ".idBill = bill.id " +
                            "WHERE bill.live = 1  " +
                            "AND bill.date > " +
                            (cStart.getTimeInMillis() / 1000) +
                            " AND bill.date < " +
                            (cEnd.getTimeInMillis() / 1000);

                    // A series id is bound as a ? parameter. Without one the query needs IS NULL,
                    // since = NULL never matches in SQL.
                    if (idDocumentNumbering != null) {
                        sql += " AND " + dbTable + ".idDocumentNumbering = ?";
                        args = new String[]{idDocumentNumbering};
                    } else {
                        sql += " AND " + dbTable + ".idDocumentNumbering IS NULL";
                        if (documentType.equalsIgnoreCase("CREDITNOTE")) {
                            sql += " AND bill.billType = \"" + BillType.CREDITNOTE.toString() + "\"";
                        } else if (documentType.equalsIgnoreCase("CREDITNOTE_ON_RECEIPT")) {
                            sql += " AND bill.billType = \"" + BillType.CREDITNOTE_ON_RECEIPT.toString() + "\"";
                        }
                    }
                    // Records which header table carries the clock column used by the optional
                    // clock filter below.
                    clockTable = "bill";
                    break;
                }

                case "PURCHASE_DDT":
                case "PURCHASE_INVOICE":
                case "PURCHASE_ORDER": {
                    if (documentType.equalsIgnoreCase("PURCHASE_DDT")) {
                        dbTable = "purchase_ddt";
                    } else if (documentType.equalsIgnoreCase("PURCHASE_INVOICE")) {
                        dbTable = "purchase_invoice";
                    } else{
                        dbTable = "purchase_order";
                    }
                    // Purchase types always read the number column and join purchase_document,
                    // with the same live and year limits as sales documents.
                    sql = "SELECT MAX(" + propNumber + ") FROM " + dbTable + "  JOIN purchase_document ON " + dbTable + ".idPurchaseDocument = purchase_document.id " +
                            "WHERE purchase_document.live = 1  " +
                            "AND purchase_document.date > " +
                            (cStart.getTimeInMillis() / 1000) +
                            " AND purchase_document.date < " +
                            (cEnd.getTimeInMillis() / 1000);

                    if (idDocumentNumbering != null) {
                        sql += " AND " + dbTable + ".idDocumentNumbering = ?";
                        args = new String[]{idDocumentNumbering};
                    } else {
                        sql += " AND " + dbTable + ".idDocumentNumbering IS NULL";
                    }
                    clockTable = "purchase_document";
                    break;
                }

                default:
                    throw new RuntimeException("Document type non handled");
            }

            if(clock != null){
                // Only rows whose clock is strictly greater count: clock 500 keeps a header with
                // clock 501 and drops one with 500.
                sql += " AND " + clockTable + ".clock > " + clock;
            }

            // args stays null when no series id is given, since the SQL then has no ? placeholder.
            Cursor cursor = db.rawQuery(sql, args);

            // MAX without GROUP BY returns one row holding NULL even when nothing matches, so
            // maxNumber keeps its initial 0 only when no row comes back.
            if (cursor.moveToFirst()) {
                maxNumber = cursor.getLong(0);
            }
            cursor.close();


            return maxNumber;
        } finally {
            // Runs on every path, including the RuntimeException for an unknown type, so each
            // acquire above is paired with one release.
            DatabaseManager.getInstance().release();
        }
    }

}
