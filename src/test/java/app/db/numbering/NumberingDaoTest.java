/*
 * Exercises the writers and readers for document numberings, their yearly numbering periods and
 * the monthly document counts, on in-memory copies of the app's tables. Each test inserts rows
 * through a store, then updates with a criteria object plus a FieldSelection. A read or a raw
 * query then checks which rows changed and which fields were written. In these tests
 * CustomPaymentFilter's fields select numberings by prefix, type and suffix, CustomPaymentQuery's
 * externalIds and priority select a numbering's period for a year, and the first and second of a
 * queryparams.QueryResult give year and month.
 */
package app.db.numbering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.filter3.CustomPaymentFilter;
import app.filter3.CustomPaymentQuery;
import app.result.QueryResult;
import app.selection.FieldSelection;

import com.torvifen.cassanova.dal.documents.entity.DAODocumentNumbering;
import com.torvifen.cassanova.dal.documents.entity.DAODocumentNumberingPeriod;
import com.torvifen.cassanova.dal.documents.entity.impl.DAODocumentNumberingImpl;
import com.torvifen.cassanova.dal.documents.entity.impl.DAODocumentNumberingPeriodImpl;
import com.torvifen.cassanova.dal.documents.entity.impl.DAODocumentsCountsImpl;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Document numberings, their yearly periods and the monthly document counts on the app's schema. */
@RunWith(RobolectricTestRunner.class)
public class NumberingDaoTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates them.
        db.execSQL("CREATE TABLE document_numbering(id TEXT PRIMARY KEY,prefix TEXT,suffix TEXT,"
                + "documentType TEXT NOT NULL,visibility TEXT NOT NULL,live INTEGER NOT NULL,clock INTEGER NOT NULL,"
                + "lastUpdate TEXT NOT NULL)");
        db.execSQL("CREATE TABLE document_numbering_period(id TEXT PRIMARY KEY,idDocumentNumbering TEXT,"
                + "documentType TEXT NOT NULL,lastNumber INTEGER,year INTEGER,live INTEGER NOT NULL,"
                + "clock INTEGER NOT NULL,lastUpdate TEXT NOT NULL)");
        db.execSQL("CREATE TABLE documents_counts(id TEXT PRIMARY KEY,year INTEGER NOT NULL,month INTEGER NOT NULL,"
                + "saleDeferredInvoices INTEGER NOT NULL,saleInvoices INTEGER NOT NULL,saleReceipts INTEGER NOT NULL,"
                + "saleBills INTEGER NOT NULL,saleReceiptForDeferredInvoices INTEGER NOT NULL,"
                + "saleCreditNotes INTEGER NOT NULL,saleOrders INTEGER NOT NULL,saleDdts INTEGER NOT NULL,"
                + "saleQuotations INTEGER NOT NULL,purchaseInvoices INTEGER NOT NULL,purchaseOrders INTEGER NOT NULL,"
                + "purchaseDdts INTEGER NOT NULL,saleDocumentsDelta INTEGER NOT NULL,live INTEGER NOT NULL,"
                + "clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Goes through DocumentNumberingWriter, so a duplicate id reaches the test as the writer's
     * AppException; visibility is fixed because the column is NOT NULL.
     */
    private void insertNumbering(String id, String prefix, String documentType) throws AppException {
        DAODocumentNumberingImpl numbering = new DAODocumentNumberingImpl(1L, new Date(1_700_000_000_000L), true);
        numbering.id = id;
        numbering.prefix = prefix;
        numbering.documentType = documentType;
        numbering.visibility = "ALL";
        new DocumentNumberingWriter(db).insert(numbering);
    }

    @Test
    public void numberingsAreFoundByTypeAndPrefix() throws AppException {
        insertNumbering("n1", "A", "INVOICE");
        insertNumbering("n2", "B", "INVOICE");
        insertNumbering("n3", "A", "CREDIT_NOTE");
        // The service puts the prefix in live, the type in paymentGateway and live in paymentSystem.
        CustomPaymentFilter filter = new CustomPaymentFilter();
        // Of n1 (A, INVOICE), n2 (B, INVOICE) and n3 (A, CREDIT_NOTE), only n1 has both prefix A
        // and type INVOICE.
        filter.live = "A";
        filter.paymentGateway = "INVOICE";
        filter.paymentSystem = true;

        // Even with no field selection the id is read, as getId below shows.
        QueryResult result = new DocumentNumberingRetriever(db).query(null, null, filter);

        assertEquals(Integer.valueOf(1), result.count);
        assertEquals("n1", ((DAODocumentNumbering) result.records.get(0)).getId());
    }

    @Test
    public void numberingUpdateMatchesRowsTheWayTheRetrieverDoes() throws AppException {
        insertNumbering("n1", "A", "INVOICE");
        insertNumbering("n2", "B", "CREDIT_NOTE");
        CustomPaymentFilter invoices = new CustomPaymentFilter();
        invoices.paymentGateway = "INVOICE";
        DAODocumentNumberingImpl change = new DAODocumentNumberingImpl();
        change.suffix = "/2025";
        FieldSelection fields = new FieldSelection();
        fields.put("suffix", true);

        // Only n1 is an INVOICE numbering, so one row gets the new suffix, and only the suffix is
        // written.
        assertEquals(Integer.valueOf(1), new DocumentNumberingWriter(db).update(invoices, change, fields));

        CustomPaymentFilter bySuffix = new CustomPaymentFilter();
        // externalId is matched against the suffix; n2's suffix was never set, so only n1 is
        // found.
        bySuffix.externalId = "/2025";
        QueryResult result = new DocumentNumberingRetriever(db).query(null, null, bySuffix);
        assertEquals(Integer.valueOf(1), result.count);
        assertEquals("n1", ((DAODocumentNumbering) result.records.get(0)).getId());
    }

    @Test
    public void duplicateNumberingIsRefused() throws AppException {
        insertNumbering("n1", "A", "INVOICE");
        // Same id n1 as above: the primary key rejects the row, and the writer reports the failure
        // as AppException.
        assertThrows(AppException.class, () -> insertNumbering("n1", "B", "INVOICE"));
    }

    @Test
    public void periodLastNumberIsKeptPerNumberingAndYear() throws AppException {
        DocumentNumberingPeriodWriter writer = new DocumentNumberingPeriodWriter(db);
        for (int year = 2024; year <= 2025; year++) {
            // Two periods of numbering n1, for 2024 and 2025, both at lastNumber 10.
            DAODocumentNumberingPeriodImpl period = new DAODocumentNumberingPeriodImpl(1L, new Date(), true);
            period.id = "p" + year;
            period.idDocumentNumbering = "n1";
            period.documentType = "INVOICE";
            period.lastNumber = 10L;
            period.year = year;
            writer.insert(period);
        }
        CustomPaymentQuery year2025 = new CustomPaymentQuery();
        year2025.externalIds = new String[] {"n1"};
        // priority holds the year, so the update and the read below both pick only p2025.
        year2025.priority = 2025;
        DAODocumentNumberingPeriodImpl next = new DAODocumentNumberingPeriodImpl();
        next.lastNumber = 11L;
        FieldSelection fields = new FieldSelection();
        fields.put("lastNumber", true);

        // Exactly one row changes; p2024 keeps lastNumber 10.
        assertEquals(Integer.valueOf(1), writer.update(year2025, next, fields));

        FieldSelection read = new FieldSelection();
        read.put("lastNumber", true);
        read.put("year", true);
        QueryResult result = new DocumentNumberingPeriodReader(db).query(null, read, null, year2025);
        assertEquals(Integer.valueOf(1), result.count);
        DAODocumentNumberingPeriod period = (DAODocumentNumberingPeriod) result.records.get(0);
        assertEquals(Long.valueOf(11), period.getLastNumber());
        assertEquals(Integer.valueOf(2025), period.getYear());
        // Passing 0 instead of null as the first argument makes the reader throw AppException.
        assertThrows(AppException.class, () -> new DocumentNumberingPeriodReader(db).query(0, read, null, year2025));
    }

    @Test
    public void monthlyCountsAreUpdatedByYearAndMonth() throws AppException {
        DocumentsCountsStore store = new DocumentsCountsStore(db);
        for (int month = 1; month <= 2; month++) {
            DAODocumentsCountsImpl counts = new DAODocumentsCountsImpl(1L, new Date(), true);
            counts.id = "c" + month;
            counts.year = 2025;
            counts.month = month;
            // Every counter column is NOT NULL, so each counter is set to 0 before the insert.
            counts.saleDeferredInvoices = counts.saleInvoices = counts.saleReceipts = counts.saleBills = 0;
            counts.saleReceiptForDeferredInvoices = counts.saleCreditNotes = counts.saleOrders = counts.saleDdts = 0;
            counts.saleQuotations = counts.purchaseInvoices = counts.purchaseOrders = counts.purchaseDdts = 0;
            counts.saleDocumentsDelta = 0;
            store.insert(counts);
        }
        // Fully qualified because app.result.QueryResult is already imported under the same simple
        // name; first holds the year and second the month.
        queryparams.QueryResult february = new queryparams.QueryResult();
        february.first = 2025;
        february.second = 2;
        DAODocumentsCountsImpl change = new DAODocumentsCountsImpl();
        change.saleReceipts = 5;
        FieldSelection fields = new FieldSelection();
        fields.put("saleReceipts", true);

        // Only the February row matches year 2025 and month 2, so one row is updated, and only
        // saleReceipts is written.
        assertEquals(Integer.valueOf(1), store.update(february, change, fields));

        Cursor cursor = db.rawQuery("SELECT month FROM documents_counts WHERE saleReceipts = 5", null);
        cursor.moveToFirst();
        assertEquals(2, cursor.getInt(0));
        // A count of 1 shows January's saleReceipts stayed 0.
        assertEquals(1, cursor.getCount());
        cursor.close();
    }
}
