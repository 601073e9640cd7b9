/*
 * Extends the inherited bill selection with optional receipt number and zNumber conditions over
 * bills joined with their receipts. buildSelection reads the NumberFilter stored at construction.
 * Unlike the invoice and credit note queries, it adds no status clause and leaves flagged alone.
 */
package app.db.query;

import android.database.sqlite.SQLiteDatabase;

import app.bill.filter.SyncFilterKeys;
import app.dao.NamedList;
import app.filter.NumberFilter;
import app.sqlite2.BillDao;

public final class BillReceiptQuery extends BillDao {

    @Override
    public final NamedList buildSelection(final SyncFilterKeys key) {
        final NamedList buildSelection = super.buildSelection(key);
        final String name = buildSelection.name;
        final NumberFilter filter = receiptFilter;
        String s = name;
        // Records whether the number clause was written. This is needed because name still holds
        // only the parent's text and cannot show it.
        boolean value = false;
        if ((filter).number != null) {
            s = androidx.collection.f.newBuilder(s)
                    .append(name.isEmpty() ? " " : " AND ").append("receipt.number = ")
                    .append((filter).number).toString();
            value = true;
        }

        if ((filter).zNumber != null) {
            final StringBuilder d = androidx.collection.f.newBuilder(s);
            String s2;
            // The zNumber clause gets AND whenever the parent's text or the number clause comes
            // before it, and gets a bare space only when neither does.
            if (name.isEmpty() && !value) {
                s2 = " ";
            } else {
                s2 = " AND ";
            }
            s = d
                    .append(s2).append("receipt.zNumber = ")
                    .append((filter).zNumber).toString();
        }

        return new NamedList(s, buildSelection.items);
    }

	public BillReceiptQuery(SQLiteDatabase sqlite2, NumberFilter numberfilter) {
		super(sqlite2);
		receiptFilter = numberfilter;
	}

    /**
     * Must be non-null, since buildSelection dereferences it without a check. Both numbers are
     * written into the SQL text rather than added to items.
     */
    public final NumberFilter receiptFilter;

    @Override
    public final String getTableName() {
        return "bill LEFT JOIN receipt ON receipt.idBill = bill.id";
    }
}
