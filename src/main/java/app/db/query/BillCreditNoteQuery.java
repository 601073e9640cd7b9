/*
 * Narrows the bill query inherited from BillDao to bills joined with their credit notes. It keeps
 * live bills and bills whose sdiStatus is REJECTED_FROM_SDI or SDI_TIMEOUT, and optionally only
 * one refund number. buildSelection reads the NumberFilter stored by the constructor, and the
 * credit_note column it uses comes from the join in getTableName.
 */
package app.db.query;

import android.database.sqlite.SQLiteDatabase;

import app.bill.filter.SyncFilterKeys;
import app.dao.NamedList;
import app.filter.NumberFilter;
import app.listing.criteria.SearchCriteria;
import app.sqlite2.BillDao;

public final class BillCreditNoteQuery extends BillDao {
    public BillCreditNoteQuery(SQLiteDatabase sqlite2, NumberFilter numberfilter) {
        super(sqlite2);
        creditNoteFilter = numberfilter;
    }

    /**
     * Must be non-null, because buildSelection reads its number without a null check.
     */
    public final NumberFilter creditNoteFilter;

    @Override
    public final String getTableName() {
        // The LEFT JOIN keeps bills that have no credit note. A bill with several credit notes
        // gives one row per note.
        return "bill LEFT JOIN credit_note ON credit_note.idBill = bill.id";
    }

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
        if (s.isEmpty()) {
            s2 = " ";
        }
        else {
            s2 = " AND ";
        }
        String value = android.support.v4.media.BuilderAppendHelpers.appendToString(d, s2, "(bill.live = 1 OR bill.sdiStatus = 'REJECTED_FROM_SDI' OR bill.sdiStatus = 'SDI_TIMEOUT')");

        final NumberFilter creditNoteFilter = this.creditNoteFilter;
        // The refund number is written into the SQL text itself, so the parent's items list passes
        // through unchanged.
        if (creditNoteFilter.number != null) {
            value = androidx.collection.TwoPartBuilder.start(value, " AND credit_note.refundNumber = ").append(creditNoteFilter.number).toString();
        }
        return new NamedList(value, buildSelection.items);
    }
}
