/*
 * Narrows the bill query inherited from BillDao to bills joined with their invoices. It keeps live
 * bills and bills whose sdiStatus is REJECTED_FROM_SDI or SDI_TIMEOUT, and optionally only one
 * invoice number. buildSelection reads the filter stored at construction, and invoice.number is
 * available only through the join in getTableName.
 */
package app.db.query;

import android.database.sqlite.SQLiteDatabase;

import app.bill.filter.DocumentNumberKeys;
import app.bill.filter.SyncFilterKeys;
import app.dao.NamedList;
import app.filter.NumberFilter;
import app.listing.criteria.SearchCriteria;
import app.sqlite2.BillDao;

public final class BillInvoiceQuery extends BillDao {
    @Override
    public final NamedList buildSelection(final SyncFilterKeys syncFilterKeys) {
        // Clears flagged on the caller's criteria before BillDao builds its clause, so flagged
        // never narrows this query. The caller's object keeps the null afterwards.
        if (syncFilterKeys != null) {
            ((SearchCriteria)syncFilterKeys).flagged = null;
        }
        final NamedList buildSelection = super.buildSelection(syncFilterKeys);
        String s = buildSelection.name;
        final StringBuilder d = androidx.collection.f.newBuilder(s);
        String s2;
        // A bare space is used when the parent produced no text; otherwise AND is used, so the
        // status clause joins whatever BillDao built.
        if (s.isEmpty()) {
            s2 = " ";
        }
        else {
            s2 = " AND ";
        }
        String value = android.support.v4.media.BuilderAppendHelpers.appendToString(d, s2, "(bill.live = 1 OR bill.sdiStatus = 'REJECTED_FROM_SDI' OR bill.sdiStatus = 'SDI_TIMEOUT')");

        final DocumentNumberKeys invoiceFilter = this.invoiceFilter;
        // A null filter or a null number adds nothing. A number is written into the SQL text, so
        // the parent's items pass on unchanged.
        if (invoiceFilter != null && ((NumberFilter) invoiceFilter).number != null) {
            value = androidx.collection.TwoPartBuilder.start(value, " AND invoice.number = ").append(((NumberFilter) invoiceFilter).number).toString();
        }
        return new NamedList(value, buildSelection.items);
    }

    public BillInvoiceQuery(final SQLiteDatabase sqlite2, final NumberFilter invoiceFilter2) {
        super(sqlite2);
        invoiceFilter = invoiceFilter2;
    }

    /**
     * Declared as DocumentNumberKeys, but the only value ever assigned is the constructor's
     * NumberFilter, which is why the casts in buildSelection hold.
     */
    public final DocumentNumberKeys invoiceFilter;

    @Override
    public final String getTableName() {
        // The LEFT JOIN keeps bills that have no invoice, with NULL invoice columns. A bill with
        // several invoices yields one row for each.
        return "bill LEFT JOIN invoice ON invoice.idBill = bill.id";
    }
}
