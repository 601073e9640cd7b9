/*
 * Runs the invoice and deferred-link stores, their readers, and InvoiceMapper against an in-memory
 * SQLite database with three tables created by hand. Rows go in by raw SQL, or through a writer or
 * store whose database and table name are set as fields. They come back by raw query, by a reader
 * with criteria, or through the mapper. FieldSelection names the columns an update writes and the
 * fields a query returns. Updates report how many rows changed.
 */
package db.deferredbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.db.invoice.InvoiceReader;
import app.db.invoice.InvoiceSqliteStore;
import app.invoice.deferredbill.DeferredInvoiceBillFinder;
import app.invoice.service.InvoiceMapper;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.service.ServiceException;

import com.torvifen.cassanova.bl.invoice.entity.Invoice;
import com.torvifen.cassanova.bl.invoice.entity.impl.InvoiceFilterImpl;
import com.torvifen.cassanova.dal.deferred.invoice.bill.entity.DAODeferredBillInvoice;
import com.torvifen.cassanova.dal.deferred.invoice.bill.entity.DAODeferredInvoiceBill;
import com.torvifen.cassanova.dal.deferred.invoice.bill.entity.impl.DAODeferredBillInvoiceImpl;
import com.torvifen.cassanova.dal.deferred.invoice.bill.entity.impl.DAODeferredInvoiceBillImpl;
import com.torvifen.cassanova.dal.invoice.entity.impl.DAOInvoiceImpl;

import db.criteria.BillCriteria;
import db.criteria.DeferredBillInvoiceCriteria;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import query.filter.StringListFilter;

/** Invoices and the links between deferred invoices, bills and receipts on the app's schema. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceDaoTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        // A fresh in-memory database for each test keeps rows from one test out of the next.
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates them, without the foreign keys to bill and receipt.
        db.execSQL("CREATE TABLE invoice (id TEXT PRIMARY KEY,idBill TEXT NOT NULL,idPrinter TEXT,"
                + "deferred INTEGER NOT NULL DEFAULT 0,number INTEGER NOT NULL,payed INTEGER NOT NULL DEFAULT 1,"
                + "shipping INTEGER NOT NULL DEFAULT 0,internalWorkflowStatus TEXT,packages INTEGER,weight TEXT,"
                + "transporter TEXT,transportReason TEXT,transportNote TEXT,appearance TEXT,carrierName TEXT,"
                + "carrierFirstname TEXT,carrierLastname TEXT,carrierVatNumber TEXT,carrierCountry TEXT,"
                + "destinationStreet TEXT,destinationCity TEXT,destinationZipcode TEXT,destinationDistrict TEXT,"
                + "destinationCountry TEXT,dueDate INTEGER,dueDatetime TEXT,idDocumentNumbering TEXT,"
                + "splitPayment INTEGER NOT NULL DEFAULT 0,extraDataNature TEXT, extraDataDocumentId TEXT,"
                + "extraDataDate TEXT, extraDataCCC  TEXT, extraDataCUP  TEXT, extraDataCIG  TEXT)");
        // Each row ties a receipt to a bill invoice, with invoiceLive as a flag that updates and
        // queries filter on.
        db.execSQL("CREATE TABLE deferred_bill_invoice(id TEXT PRIMARY KEY,invoiceLive INTEGER,"
                + "idBillInvoice TEXT NOT NULL,idReceipt TEXT NOT NULL)");
        // Both ids are NOT NULL, which the insert test below relies on.
        db.execSQL("CREATE TABLE deferred_invoice_bill(id TEXT PRIMARY KEY,idBill TEXT NOT NULL,idInvoice TEXT NOT NULL)");
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void invoiceUpdateMarksTheInvoicesOfABillPaid() throws AppException {
        db.execSQL("INSERT INTO invoice(id,idBill,number,payed) VALUES('i1','b1',1,0)");
        // The second invoice belongs to bill b2 and must stay unpaid.
        db.execSQL("INSERT INTO invoice(id,idBill,number,payed) VALUES('i2','b2',2,0)");
        StringListFilter ofBill = new StringListFilter();
        ofBill.codes = new String[] {"b1"};
        // change supplies the new values and fields names the columns to write, here only payed.
        DAOInvoiceImpl change = new DAOInvoiceImpl();
        change.payed = true;
        FieldSelection fields = new FieldSelection();
        fields.put("payed", true);

        // The update returns 1 because only i1 has bill b1.
        assertEquals(Integer.valueOf(1), new InvoiceSqliteStore(db).update(ofBill, change, fields));

        Cursor cursor = db.rawQuery("SELECT id FROM invoice WHERE payed = 1", null);
        // moveToFirst places the cursor on the single row before getString reads it.
        cursor.moveToFirst();
        assertEquals(1, cursor.getCount());
        assertEquals("i1", cursor.getString(0));
        cursor.close();
    }

    @Test
    public void receiptsOfADeferredInvoiceAreLinkedAndFound() throws AppException {
        DeferredBillInvoiceWriter writer = new DeferredBillInvoiceWriter();
        writer.database = db;
        // The writer gets its database and table by field assignment before the first insert.
        writer.tableName = "deferred_bill_invoice";
        for (int i = 1; i <= 2; i++) {
            DAODeferredBillInvoiceImpl link = new DAODeferredBillInvoiceImpl(0);
            link.id = "l" + i;
            link.invoiceLive = true;
            link.idBillInvoice = "inv" + i;
            // Both links, to inv1 and inv2, point at receipt rec1 and start live.
            link.idReceipt = "rec1";
            writer.insert(link);
        }
        DeferredBillInvoiceCriteria firstInvoice = new DeferredBillInvoiceCriteria();
        firstInvoice.idBillInvoices = new String[] {"inv1"};
        DAODeferredBillInvoiceImpl dead = new DAODeferredBillInvoiceImpl(0);
        dead.invoiceLive = false;
        FieldSelection fields = new FieldSelection();
        // Selecting invoiceLive makes the update copy dead's false value into that column for
        // inv1's links only; one row changes.
        fields.put("invoiceLive", true);
        assertEquals(Integer.valueOf(1), writer.update(firstInvoice, dead, fields));

        DeferredBillInvoiceCriteria liveOfReceipt = new DeferredBillInvoiceCriteria();
        liveOfReceipt.idReceipts = new String[] {"rec1"};
        // Among rec1's links only inv2 is still live, and only idBillInvoice is requested.
        liveOfReceipt.invoiceLive = true;
        FieldSelection read = new FieldSelection();
        read.put("idBillInvoice", true);
        QueryResult result = new DeferredBillInvoiceReader(db).query(read, null, liveOfReceipt);
        assertEquals(Integer.valueOf(1), result.count);
        assertEquals("inv2", ((DAODeferredBillInvoice) result.records.get(0)).getIdBillInvoice());
    }

    @Test
    public void billsOfADeferredInvoiceAreLinkedAndFound() throws AppException {
        DeferredInvoiceBillStore store = new DeferredInvoiceBillStore();
        store.database = db;
        store.tableName = "deferred_invoice_bill";
        DAODeferredInvoiceBillImpl link = new DAODeferredInvoiceBillImpl(0);
        link.id = "d1";
        link.idBill = "b1";
        link.idInvoice = "inv1";
        store.insert(link);
        // idBill is NOT NULL.
        DAODeferredInvoiceBillImpl incomplete = new DAODeferredInvoiceBillImpl(0);
        incomplete.id = "d2";
        incomplete.idInvoice = "inv1";
        // Leaving out idBill breaks the NOT NULL constraint, and the store reports this as
        // AppException.
        assertThrows(AppException.class, () -> store.insert(incomplete));

        // The criteria narrow by invoice id, and the single link found points to bill b1.
        BillCriteria ofInvoice = new BillCriteria();
        ofInvoice.idInvoices = new String[] {"inv1"};
        FieldSelection fields = new FieldSelection();
        fields.put("idBill", true);
        QueryResult result = new DeferredInvoiceBillRetriever(db).queryInvoiceBills(fields, null, ofInvoice);
        assertEquals(Integer.valueOf(1), result.count);
        assertEquals("b1", ((DAODeferredInvoiceBill) result.records.get(0)).getIdBill());
    }

    @Test
    public void invoicesAreReadWithTheirTransportAndDeferredBills() throws AppException, ServiceException {
        // inv1 belongs to bill b1, is deferred, and carries transport values; other columns take
        // their defaults or stay null.
        db.execSQL("INSERT INTO invoice(id,idBill,deferred,number,transportReason,transportNote) "
                + "VALUES('inv1','b1',1,1,'Vendita','Fragile')");
        DeferredInvoiceBillStore store = new DeferredInvoiceBillStore();
        store.database = db;
        store.tableName = "deferred_invoice_bill";
        DAODeferredInvoiceBillImpl link = new DAODeferredInvoiceBillImpl(0);
        link.id = "d1";
        // The link points to a different bill, b7. So the later check shows the bills come from
        // deferred_invoice_bill, not from the invoice's own idBill.
        link.idBill = "b7";
        link.idInvoice = "inv1";
        store.insert(link);
        InvoiceMapper invoices = new InvoiceMapper(new InvoiceReader(db), null);
        // Deferred bills load through this loader, set as a field after construction; the mapper's
        // second constructor argument is null.
        invoices.deferredBillLoader = new DeferredInvoiceBillFinder(new DeferredInvoiceBillRetriever(db), null);
        InvoiceFilterImpl ofBill = new InvoiceFilterImpl();
        ofBill.idBill = new String[] {"b1"};

        // With no field selection, the invoice comes back with its transport columns filled.
        Invoice whole = (Invoice) invoices.queryInvoices(null, ofBill).getRecords().iterator().next();
        assertEquals("Vendita", whole.getTransportReason());
        assertEquals("Fragile", whole.getTransportNote());

        FieldSelection billsOnly = new FieldSelection();
        // Asking only for deferredBills makes the mapper fetch the linked bills through the
        // loader, and the single one is b7.
        billsOnly.put("deferredBills", true);
        Invoice withBills = (Invoice) invoices.queryInvoices(billsOnly, ofBill).getRecords().iterator().next();
        assertEquals(1, withBills.getDeferredBills().size());
        assertEquals("b7", withBills.getDeferredBills().get(0).getIdBill());
    }
}
