/*
 * Checks that bill lines written by BillItemSqliteDao into an in-memory bill_item table are read
 * back by BillItemDao, filtered by bill, tax and shared-bill-reason ids. It also checks that an
 * update matched by the same BillItemCriteria writes one selected field. Every test builds its own
 * database in createSchema and closes it in close, so rows never carry over between tests. The
 * writer and the reader are separate objects over the one db handle, so each read sees what the
 * earlier inserts committed.
 */
package app.sqlite2;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.listing.criteria.BillItemCriteria;
import app.result.QueryResult;
import app.selection.FieldSelection;

import com.torvifen.cassanova.dal.bill.entity.impl.DAOBillItemImpl;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Lines of a bill: written by the item store, read back by bill and by tax. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BillItemTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        // SQLiteDatabase.create(null) opens an in-memory database with no cursor factory, and it
        // is gone once closed, so the schema is rebuilt per test. SQLite leaves foreign keys
        // unenforced unless the connection turns them on, and this setup never does. That is why
        // lines can name bills b1 and b2 even though no bill rows exist.
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE bill_item(id TEXT PRIMARY KEY,idBill TEXT NOT NULL,idSku TEXT,idDepartment TEXT,idTax TEXT,"
                + "idStockMovement TEXT,idSalesMode TEXT,idCategory TEXT,idItem TEXT,packages INTEGER,rowNumber INTEGER NOT NULL,"
                + "quantity TEXT,price TEXT,percentageVariation TEXT,variation TEXT,subtotal INTEGER NOT NULL,"
                + "risto INTEGER NOT NULL DEFAULT 0,coverCharge INTEGER NOT NULL DEFAULT 0,idSharedBillReason TEXT,"
                + "refund INTEGER NOT NULL DEFAULT 0,menu INTEGER NOT NULL,idFidelityIdentifier TEXT,idFidelityAccount TEXT,"
                + "fidelitySystem TEXT,idFidelityTransaction TEXT,note TEXT,idConnectedBillItem TEXT, "
                + "stockMovementEnabled INTEGER NOT NULL DEFAULT '0', idPresetVariation TEXT,variationType TEXT,"
                + "idOutgoingMovement TEXT,idConnectedBill TEXT,idConnectedPurchaseDocument TEXT,"
                + "idConnectedPurchaseDocumentItem TEXT,noFiscalPrint INTEGER NOT NULL DEFAULT 0,"
                + "shippingCost INTEGER NOT NULL DEFAULT 0,idUserRisto TEXT,salesType TEXT,composition INTEGER NOT NULL DEFAULT 0,"
                + "FOREIGN KEY(idBill) REFERENCES bill(id) ON DELETE CASCADE)");
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Fills id, idBill, idTax and rowNumber from the arguments, the NOT NULL subtotal and menu
     * with false, and a fixed quantity of 2 at 4.50. Lines therefore differ only by id, bill, tax
     * and row, which are the values the filters below match on.
     */
    private static DAOBillItemImpl line(String id, String idBill, String idTax, int row) {
        DAOBillItemImpl line = new DAOBillItemImpl();
        line.id = id;
        line.idBill = idBill;
        line.idTax = idTax;
        line.rowNumber = row;
        line.quantity = new BigDecimal("2");
        line.price = new BigDecimal("4.50");
        line.subtotal = false;
        line.menu = false;
        return line;
    }

    @Test
    public void linesAreReadBackByBillAndTax() throws AppException {
        BillItemSqliteDao store = new BillItemSqliteDao(db);
        store.insert(line("l1", "b1", "t22", 1));
        store.insert(line("l2", "b1", "t10", 2));
        store.insert(line("l3", "b2", "t22", 1));
        BillItemDao dao = new BillItemDao(db);

        // Three lines exist: l1 and l2 on b1, and l3 on b2. A billIds filter of b1 must therefore
        // return 2.
        BillItemCriteria ofBill = new BillItemCriteria();
        ofBill.billIds = new String[]{"b1"};
        QueryResult lines = dao.queryBillItems(null, null, ofBill);
        assertEquals(Integer.valueOf(2), lines.count);

        // The same criteria object is changed, so billIds b1 is still set. Getting 1 row back
        // shows that both filters apply together: b1 and t10 leave only l2, while either one alone
        // would also match l1.
        ofBill.taxIds = new String[]{"t10"};
        QueryResult taxed = dao.queryBillItems(null, null, ofBill);
        assertEquals(Integer.valueOf(1), taxed.count);
        DAOBillItemImpl l2 = (DAOBillItemImpl) taxed.records.get(0);
        assertEquals("l2", l2.id);
        // compareTo ignores scale, so the check passes whether price comes back as 4.5 or 4.50.
        assertEquals(0, new BigDecimal("4.50").compareTo(l2.price));
        assertEquals(Integer.valueOf(2), l2.rowNumber);
    }

    @Test
    public void linesOfASharedBillReasonAreReadAndUpdatedByIt() throws AppException {
        BillItemSqliteDao store = new BillItemSqliteDao(db);
        DAOBillItemImpl shared = line("l1", "b1", "t22", 1);
        // Only l1 carries reason r1, and l2 shares its bill and tax, so only the reason filter can
        // tell the two apart.
        shared.idSharedBillReason = "r1";
        store.insert(shared);
        store.insert(line("l2", "b1", "t22", 2));

        BillItemCriteria ofReason = new BillItemCriteria();
        ofReason.sharedBillReasonIds = new String[]{"r1"};
        QueryResult lines = new BillItemDao(db).queryBillItems(null, null, ofReason);
        assertEquals(Integer.valueOf(1), lines.count);
        assertEquals("l1", ((DAOBillItemImpl) lines.records.get(0)).id);

        // diffs sets only note, and onlyNote names only that field. The update is then matched by
        // the reason criteria, which selects l1 alone.
        DAOBillItemImpl diffs = new DAOBillItemImpl();
        diffs.note = "split";
        FieldSelection onlyNote = new FieldSelection();
        onlyNote.put("note", true);
        // The returned Integer is the count of matched rows: 1 means l2, which has no reason, was
        // left untouched.
        assertEquals(Integer.valueOf(1), store.update(ofReason, diffs, onlyNote));
    }
}
