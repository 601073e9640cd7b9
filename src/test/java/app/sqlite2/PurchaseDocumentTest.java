/*
 * Tests PurchaseDocumentDao updates and deletes, and PurchaseDocumentReader reads, on
 * purchase_document. Setup inserts p1 with clock 3 and p2 with clock 9 through db.insert, using
 * the DAO's static toContentValues, so the reader tests rely only on that mapping. Every read and
 * write is matched by a FilterOperand, whose value holds ids and whose lowerBound is expected to
 * filter on clock.
 */
package app.sqlite2;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.query.filter.FilterOperand;
import app.result.QueryResult;
import app.selection.FieldSelection;

import com.torvifen.cassanova.dal.bill.entity.impl.DAOPurchaseDocumentImpl;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Purchase documents: the DAO's values, updates and deletes, and the reader's id and clock filters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PurchaseDocumentTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE purchase_document (id TEXT PRIMARY KEY,userType TEXT,idUserFO INTEGER,idUserApp TEXT,"
                + "idSupplier TEXT,idSupplierSalesPoint INTEGER,idDevice INTEGER,taxFree INTEGER,description TEXT,amount TEXT,"
                + "date INTEGER,datetime INTEGER,supplierDate INTEGER,supplierDatetime INTEGER,confirmed INTEGER,documentType TEXT,"
                + "note TEXT,idPurchaseInvoice TEXT, idPurchaseDDT TEXT, idPurchaseOrder TEXT, live INTEGER NOT NULL,"
                + "clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        // db.insert returns -1 on failure instead of throwing, so a bad mapping would show up only
        // as a wrong count in the tests below.
        db.insert("purchase_document", null, PurchaseDocumentDao.toContentValues(document("p1", 3L)));
        db.insert("purchase_document", null, PurchaseDocumentDao.toContentValues(document("p2", 9L)));
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * All documents share supplier s1 and amount 10.25, and start unconfirmed so the update test
     * can flip one. Only the clock passed to the constructor differs.
     */
    private static DAOPurchaseDocumentImpl document(String id, long clock) {
        DAOPurchaseDocumentImpl document = new DAOPurchaseDocumentImpl(clock, new Date(1_700_000_000_000L), true);
        document.id = id;
        document.idSupplier = "s1";
        document.amount = new BigDecimal("10.25");
        document.confirmed = false;
        return document;
    }

    /**
     * With no arguments this gives an empty array, which the reader is expected to answer with
     * zero rows.
     */
    private static FilterOperand ids(String... ids) {
        FilterOperand filter = new FilterOperand();
        filter.value = ids;
        return filter;
    }

    @Test
    public void readerFiltersByIdsAndClock() throws AppException {
        PurchaseDocumentReader reader = new PurchaseDocumentReader(db);
        // Only p2 matches, and its amount and supplier come back as written by toContentValues.
        QueryResult byId = reader.queryDocuments(null, null, ids("p2"));
        assertEquals(Integer.valueOf(1), byId.count);
        DAOPurchaseDocumentImpl p2 = (DAOPurchaseDocumentImpl) byId.records.get(0);
        assertEquals(0, new BigDecimal("10.25").compareTo(p2.amount)); // stored with a fixed scale
        assertEquals("s1", p2.idSupplier);

        FilterOperand newer = new FilterOperand();
        // A bound of 5 lies between p1's clock 3 and p2's clock 9, so only p2 passes. These values
        // leave open whether the bound itself is inclusive.
        newer.lowerBound = 5L;
        QueryResult changed = reader.queryDocuments(null, null, newer);
        assertEquals(Integer.valueOf(1), changed.count);
        assertEquals("p2", ((DAOPurchaseDocumentImpl) changed.records.get(0)).id);
        assertEquals(Integer.valueOf(0), reader.queryDocuments(null, null, ids()).count);
    }

    @Test
    public void updateAndDeleteTouchOnlyMatchingDocuments() throws AppException {
        PurchaseDocumentDao dao = new PurchaseDocumentDao(db);
        DAOPurchaseDocumentImpl diffs = new DAOPurchaseDocumentImpl();
        // Only confirmed is set and selected, so no other column of the matched row is written.
        diffs.confirmed = true;
        FieldSelection onlyConfirmed = new FieldSelection();
        onlyConfirmed.put("confirmed", true);

        assertEquals(Integer.valueOf(1), dao.update(ids("p1"), diffs, onlyConfirmed));
        PurchaseDocumentReader reader = new PurchaseDocumentReader(db);
        // confirmed comes back as a Boolean from its INTEGER column. p1 now reads TRUE while p2
        // keeps FALSE, so the update reached only the id in its filter.
        assertEquals(Boolean.TRUE, ((DAOPurchaseDocumentImpl) reader.queryDocuments(null, null, ids("p1")).records.get(0)).confirmed);
        assertEquals(Boolean.FALSE, ((DAOPurchaseDocumentImpl) reader.queryDocuments(null, null, ids("p2")).records.get(0)).confirmed);

        // Deleting p2 affects one row. A null operand then reads every remaining row, which is p1
        // alone.
        assertEquals(Integer.valueOf(1), dao.delete(ids("p2")));
        assertEquals(Integer.valueOf(1), reader.queryDocuments(null, null, null).count);
    }
}
