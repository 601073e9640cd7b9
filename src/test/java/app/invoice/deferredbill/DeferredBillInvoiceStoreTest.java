/*
 * Each test builds the deferred_bill_invoice table in a fresh in-memory SQLite database, holding
 * two links to invoice inv1 for receipts rc1 and rc2. It then wires a DeferredBillInvoiceWriter on
 * that database into a DeferredBillInvoiceStore by setting their fields directly. One test saves
 * through a filter on receipt rc1 and reads the table back by id. The other saves a link with no
 * invoice id and expects ServiceException.
 */
package app.invoice.deferredbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.service.ServiceException;

import com.torvifen.cassanova.bl.deferred.invoice.bill.entity.impl.DeferredBillInvoiceFilterImpl;
import com.torvifen.cassanova.bl.deferred.invoice.bill.entity.impl.DeferredBillInvoiceImpl;

import db.deferredbill.DeferredBillInvoiceWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Saving the deferred invoice of a receipt: the link row selected by the filter is rewritten. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeferredBillInvoiceStoreTest {

    private static DeferredBillInvoiceStore store(SQLiteDatabase db) {
        // As AppDatabaseHelper creates it, less the foreign key to receipt.
        db.execSQL("CREATE TABLE deferred_bill_invoice(id TEXT PRIMARY KEY,invoiceLive INTEGER,idBillInvoice TEXT NOT NULL,idReceipt TEXT NOT NULL)");
        db.execSQL("INSERT INTO deferred_bill_invoice VALUES('d1',1,'inv1','rc1')");
        db.execSQL("INSERT INTO deferred_bill_invoice VALUES('d2',1,'inv1','rc2')");
        DeferredBillInvoiceWriter writer = new DeferredBillInvoiceWriter();
        // The writer's database and tableName are set by hand, and the store reaches the table
        // only through dao.
        writer.database = db;
        writer.tableName = "deferred_bill_invoice";
        DeferredBillInvoiceStore store = new DeferredBillInvoiceStore();
        store.dao = writer;
        return store;
    }

    @Test
    public void theReceiptsLinkIsRewrittenAndTheOthersStay() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        DeferredBillInvoiceFilterImpl byReceipt = new DeferredBillInvoiceFilterImpl();
        byReceipt.idReceipt = new String[] {"rc1"};

        // The filter selects the row whose idReceipt is rc1, which is d1; saving sets its
        // invoiceLive to 0 and its idBillInvoice to inv2.
        store(db).save(byReceipt, new DeferredBillInvoiceImpl().setId("d1").setInvoiceLive(false)
                .setIdBillInvoice("inv2").setIdReceipt("rc1"));

        Cursor c = db.rawQuery("SELECT id, invoiceLive, idBillInvoice FROM deferred_bill_invoice ORDER BY id", null);
        c.moveToFirst();
        // Rows come out ordered by id, so d1 comes first and d2 second.
        assertEquals(0, c.getInt(1));
        assertEquals("inv2", c.getString(2));
        c.moveToNext();
        // d2, linked to rc2, keeps invoiceLive 1 and inv1.
        assertEquals(1, c.getInt(1));
        assertEquals("inv1", c.getString(2));
        c.close();
        db.close();
    }

    @Test
    public void aLinkWithoutItsInvoiceIsRefusedAsServiceException() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        DeferredBillInvoiceStore store = store(db);
        DeferredBillInvoiceFilterImpl byId = new DeferredBillInvoiceFilterImpl();
        byId.id = new String[] {"d2"};

        // setIdBillInvoice is never called, so this link carries no invoice id.
        assertThrows(ServiceException.class, () -> store.save(byId, new DeferredBillInvoiceImpl().setId("d2").setIdReceipt("rc2")));
        db.close();
    }
}
