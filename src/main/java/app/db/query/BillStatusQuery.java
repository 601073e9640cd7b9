/*
 * Filters bills, joined with their invoices, receipts and credit notes, by whether any of those
 * documents exists. The caller sets unpaid before buildSelection runs, and its value picks the
 * condition; null leaves the parent's selection without any status condition.
 */
package app.db.query;

import android.database.sqlite.SQLiteDatabase;

import app.bill.filter.SyncFilterKeys;
import app.dao.NamedList;
import app.sqlite2.BillDao;
import app.util.StringUtils2;

public final class BillStatusQuery extends BillDao{
    @Override
    public final NamedList buildSelection(final SyncFilterKeys key) {
        final Boolean unpaid = this.unpaid;
        final NamedList buildSelection = super.buildSelection(key);
        // AND is used only when the parent produced text and unpaid is set. For example, parent
        // text "a = ?" with unpaid TRUE gives "a = ?  AND ( invoice.id IS NOT NULL ...", while
        // unpaid null gives just "a = ?" followed by two spaces.
        String selection = (new StringBuilder()).append(buildSelection.name).append(" ").append(!buildSelection.name.isEmpty() && unpaid != null ? " AND " : " ").toString();
        // FALSE keeps bills with no invoice, receipt or credit note; TRUE keeps bills with at
        // least one of them.
        if(unpaid != null && !unpaid.booleanValue()){
            selection = StringUtils2.concat(selection, "( invoice.id IS NULL AND receipt.id IS NULL AND credit_note.id IS NULL) ");
        }else{
            if(unpaid != null && unpaid.booleanValue()){
            	selection = StringUtils2.concat(selection, "( invoice.id IS NOT NULL OR receipt.id IS NOT NULL OR credit_note.id IS NOT NULL)");
            }
        }
        return new NamedList(selection, buildSelection.items);
    }

	public BillStatusQuery(SQLiteDatabase sqlite2) {
		super(sqlite2);
	}

	public Boolean unpaid;

    @Override
    public final String getTableName() {
        // The three LEFT JOINs keep bills that have none of these documents, whose id columns are
        // then NULL. A bill repeats once per matching combination of joined rows.
        return "bill LEFT JOIN invoice ON invoice.idBill = bill.id LEFT JOIN receipt ON receipt.idBill = bill.id LEFT JOIN credit_note ON credit_note.idBill = bill.id";
    }
}
