/*
 * Tests BillStore writes and BillDao reads on the bill table. It covers a round trip of amount,
 * type, user, datetime and clock; filtering by the document flag and by an id list, including an
 * empty one; an update limited to selected fields; and a duplicate id surfacing as AppException.
 * Every read calls queryBills with its first four arguments null, and all filtering comes from the
 * SearchCriteria in the last argument.
 */
package app.sqlite2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.listing.criteria.SearchCriteria;
import app.result.QueryResult;
import app.selection.FieldSelection;

import billing.BillType;
import com.torvifen.cassanova.dal.bill.entity.impl.DAOBillImpl;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bill table's store and reader on the app's schema. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BillStoreTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        // id is the TEXT PRIMARY KEY here, and that constraint is what makes the second insert of
        // b1 fail in duplicateIdFailsWithAppException.
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE bill (id TEXT PRIMARY KEY,userType TEXT DEFAULT 'USER_APP',idUserFO INTEGER,idUser TEXT,"
                + "idOrganization TEXT,idCustomer TEXT,amount TEXT NOT NULL,change TEXT NOT NULL,description TEXT,"
                + "date INTEGER NOT NULL,idFidelityIdentifier TEXT,idFidelityAccount TEXT,fidelitySystem TEXT,"
                + "document INTEGER NOT NULL DEFAULT 1,idOrderSummary TEXT,datetime TEXT NOT NULL,billType TEXT NOT NULL,"
                + "note TEXT,idRecipientSalesPoint INTEGER,taxFree INTEGER NOT NULL DEFAULT '0',idDDT TEXT,idDevice INTEGER,"
                + "idOrder TEXT,idQuotation TEXT,eInvoiceStatus TEXT,sdiStatus TEXT,editable INTEGER DEFAULT '1',"
                + "idDocumentReason TEXT,externalId TEXT,idWorkShift TEXT,email TEXT,live INTEGER NOT NULL,"
                + "clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * The three-argument constructor supplies the clock (5), a date and a flag; the clock is read
     * back through getClock. datetime is 250 ms after date, so reading it back equal shows
     * milliseconds survive the round trip.
     */
    private static DAOBillImpl bill(String id, String amount, boolean document) {
        DAOBillImpl bill = new DAOBillImpl(5L, new Date(1_700_000_000_000L), true);
        bill.id = id;
        bill.amount = new BigDecimal(amount);
        bill.change = BigDecimal.ZERO;
        bill.date = new Date(1_700_000_000_000L);
        bill.datetime = new Date(1_700_000_000_250L);
        bill.billType = BillType.RECEIPT;
        bill.document = document;
        bill.idUserApp = "user-1";
        return bill;
    }

    /**
     * Called with no arguments, the varargs yields an empty array rather than null; that empty
     * array is the case checked at the end of documentFlagAndEmptyIdListFilterRows.
     */
    private static SearchCriteria ids(String... ids) {
        SearchCriteria criteria = new SearchCriteria();
        criteria.codes = ids;
        return criteria;
    }

    @Test
    public void insertedBillReadsBackByItsId() throws AppException {
        BillStore store = new BillStore(db);
        store.insert(bill("b1", "12.50", true));
        store.insert(bill("b2", "3.00", true));

        QueryResult result = new BillDao(db).queryBills(null, null, null, null, ids("b1"));

        assertEquals(Integer.valueOf(1), result.count);
        DAOBillImpl read = (DAOBillImpl) result.records.get(0);
        // assertEquals on BigDecimal uses equals, which compares scale, so 12.50 must come back
        // with two decimals, not as 12.5.
        assertEquals(new BigDecimal("12.50"), read.amount);
        assertEquals(BillType.RECEIPT, read.billType);
        assertEquals("user-1", read.idUserApp);
        assertEquals(new Date(1_700_000_000_250L), read.datetime);
        assertEquals(Long.valueOf(5L), read.getClock());
    }

    @Test
    public void documentFlagAndEmptyIdListFilterRows() throws AppException {
        BillStore store = new BillStore(db);
        store.insert(bill("b1", "1", true));
        store.insert(bill("b2", "2", false));
        // The test expects active=false to select bills whose document flag is false: b1 (true) is
        // dropped and b2 (false) is kept.
        SearchCriteria notDocument = new SearchCriteria();
        notDocument.active = false;

        BillDao dao = new BillDao(db);
        QueryResult result = dao.queryBills(null, null, null, null, notDocument);
        assertEquals(Integer.valueOf(1), result.count);
        assertEquals("b2", ((DAOBillImpl) result.records.get(0)).id);
        // An empty id list matches no rows, rather than being ignored as a missing filter.
        assertEquals(Integer.valueOf(0), dao.queryBills(null, null, null, null, ids()).count);
    }

    @Test
    public void updateWritesOnlySelectedFieldsOfMatchingRows() throws AppException {
        BillStore store = new BillStore(db);
        store.insert(bill("b1", "1", true));
        store.insert(bill("b2", "2", true));
        // Both note and amount are set, but only note is selected. b2 later reads amount 2, not
        // 99, which shows the selection decides what is written, not which fields are non-null.
        DAOBillImpl diffs = new DAOBillImpl();
        diffs.note = "paid";
        diffs.amount = new BigDecimal("99");
        FieldSelection onlyNote = new FieldSelection();
        onlyNote.put("note", true);

        // The count 1 shows only b2 matched the id criteria.
        assertEquals(Integer.valueOf(1), store.update(ids("b2"), diffs, onlyNote));

        DAOBillImpl b2 = (DAOBillImpl) new BillDao(db).queryBills(null, null, null, null, ids("b2")).records.get(0);
        assertEquals("paid", b2.note);
        // Equality via equals means the amount must keep scale 0 as inserted from the string 2.
        assertEquals(new BigDecimal("2"), b2.amount);
        // b1 still has a null note, so the update reached no row outside the id list.
        assertNull(((DAOBillImpl) new BillDao(db).queryBills(null, null, null, null, ids("b1")).records.get(0)).note);
    }

    @Test
    public void duplicateIdFailsWithAppException() throws AppException {
        BillStore store = new BillStore(db);
        store.insert(bill("b1", "1", true));
        // The primary key conflict must reach the caller as AppException; any other exception, or
        // none, fails the test.
        assertThrows(AppException.class, () -> store.insert(bill("b1", "1", true)));
    }
}
