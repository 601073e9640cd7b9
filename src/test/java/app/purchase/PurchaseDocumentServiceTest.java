/*
 * Exercises PurchaseDocumentService against an in-memory SQLite database holding two purchase
 * documents and three item rows: p1 with i1 and i2, and p2 with i3. The service reads documents
 * through a PurchaseDocumentReader and gets their rows through the itemService assigned after
 * construction, so both work on the same database. One test looks a document up by id and checks
 * that its related invoice, user and movements come back as objects carrying only an id. The other
 * filters by clock and checks that only the matching document's own rows are attached.
 */
package app.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import app.sqlite2.PurchaseDocumentItemDao;
import app.sqlite2.PurchaseDocumentReader;

import com.torvifen.cassanova.bl.bill.entity.PurchaseDocument;
import com.torvifen.cassanova.bl.bill.entity.PurchaseDocumentItem;
import com.torvifen.cassanova.bl.bill.entity.impl.PurchaseDocumentFilterImpl;

import java.math.BigDecimal;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Purchase documents read with their rows, on the tables as AppDatabaseHelper creates them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PurchaseDocumentServiceTest {

    /**
     * Recreated for each test by createSchema and closed by close, so tests never see each other's
     * rows.
     */
    private SQLiteDatabase db;
    /**
     * Built in createSchema over the same db as the item service, which is what lets documents and
     * their rows be read together.
     */
    private PurchaseDocumentService service;

    @Before
    public void createSchema() {
        // A null path gives a fresh in-memory database, discarded when it is closed.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE purchase_document (id TEXT PRIMARY KEY,userType TEXT,idUserFO INTEGER,idUserApp TEXT,idSupplier TEXT,"
                + "idSupplierSalesPoint INTEGER,idDevice INTEGER,taxFree INTEGER,description TEXT,amount TEXT,date INTEGER,datetime INTEGER,"
                + "supplierDate INTEGER,supplierDatetime INTEGER,confirmed INTEGER,documentType TEXT,note TEXT,idPurchaseInvoice TEXT,"
                + " idPurchaseDDT TEXT, idPurchaseOrder TEXT, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        // Rows point to their document through idPurchaseDocument; below, p1 gets two rows and p2
        // gets one.
        db.execSQL("CREATE TABLE purchase_document_item (id TEXT PRIMARY KEY,idItem TEXT, idSku TEXT, idCategory TEXT, idDepartment TEXT,"
                + " idTax TEXT, idPurchaseDocument TEXT NOT NULL, stockMovementEnabled INTEGER, idStockMovement TEXT, idIncomingMovement TEXT,"
                + " idConnectedPurchaseDocument TEXT, idConnectedPurchaseDocumentItem TEXT, idConnectedBill TEXT, idConnectedBillItem TEXT,"
                + " rowNumber INTEGER, quantity TEXT, confirmedQuantity TEXT, cost TEXT, percentageVariation TEXT, variation TEXT,"
                + " subtotal INTEGER, refund INTEGER, note TEXT, FOREIGN KEY(idPurchaseDocument) REFERENCES purchase_document(id) ON DELETE CASCADE)");
        // p1 has clock 5, user number 7 and an invoice id, while p2 has clock 9 and none of these;
        // the clock values decide the second test.
        db.execSQL("INSERT INTO purchase_document(id,idUserFO,description,idPurchaseInvoice,live,clock,lastUpdate) VALUES('p1',7,'Flour','inv1',1,5,0)");
        db.execSQL("INSERT INTO purchase_document(id,description,live,clock,lastUpdate) VALUES('p2','Oil',1,9,0)");
        db.execSQL("INSERT INTO purchase_document_item(id,idPurchaseDocument,idItem,rowNumber,quantity,idIncomingMovement) VALUES('i1','p1','flour',1,'2.5','m1')");
        db.execSQL("INSERT INTO purchase_document_item(id,idPurchaseDocument,idItem,rowNumber,quantity) VALUES('i2','p1','yeast',2,'1')");
        db.execSQL("INSERT INTO purchase_document_item(id,idPurchaseDocument,idItem,rowNumber,quantity) VALUES('i3','p2','oil',1,'4')");
        // The item service is wired in through the itemService field rather than the constructor,
        // and both wrap the same db.
        service = new PurchaseDocumentService(new PurchaseDocumentReader(db));
        service.itemService = new PurchaseDocumentItemService(new PurchaseDocumentItemDao(db));
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void aDocumentComesWithItsOwnRowsAndIdOnlyReferences() throws Exception {
        PurchaseDocumentFilterImpl filter = new PurchaseDocumentFilterImpl();
        filter.value = new String[] {"p1"};

        // The records list holds PurchaseDocument objects, hence the cast below.
        List<?> records = service.search(null, filter).getRecords();

        assertEquals(1, records.size());
        PurchaseDocument document = (PurchaseDocument) records.get(0);
        assertEquals("Flour", document.getDescription());
        assertEquals("inv1", document.getInvoice().getId());
        // idUserFO is stored as the INTEGER 7, but the user reference carries the id as the string
        // "7".
        assertEquals("7", document.getUserFO().getId());
        List<PurchaseDocumentItem> items = document.getPurchaseDocumentItems();
        assertEquals(2, items.size());
        // The test does not rely on the order of the two rows, so it picks i1 by id.
        PurchaseDocumentItem first = items.get(0).getId().equals("i1") ? items.get(0) : items.get(1);
        // quantity is stored as the TEXT '2.5' and read back as a BigDecimal equal in value and
        // scale.
        assertEquals(new BigDecimal("2.5"), first.getQuantity());
        // i1 has an idIncomingMovement but no idStockMovement, so the incoming movement is a
        // reference with id m1 while the stock movement stays null.
        assertEquals("m1", first.getIncomingMovement().getId());
        assertNull(first.getStockMovement());
    }

    @Test
    public void documentsChangedAfterAClockAreFoundWithoutTheOthersRows() throws Exception {
        PurchaseDocumentFilterImpl filter = new PurchaseDocumentFilterImpl();
        // With a lower bound of 6, p1 (clock 5) is left out and p2 (clock 9) is kept.
        filter.lowerBound = 6L;

        List<?> records = service.search(null, filter).getRecords();

        assertEquals(1, records.size());
        PurchaseDocument document = (PurchaseDocument) records.get(0);
        assertEquals("p2", document.getId());
        // p2 carries only i3, its own row, and none of p1's i1 and i2.
        assertEquals(1, document.getPurchaseDocumentItems().size());
        assertEquals("oil", document.getPurchaseDocumentItems().get(0).getIdItem());
    }
}
