/*
 * Builds an older shape of the reconciliation tables by hand and brings it forward with
 * ReconciliationAmountMigration and ReconciliationMigration. It then writes three closures through
 * SqliteReconciliationManager and lists them back through ReconciliationService. The closures are
 * one day apart and the newest is not live, so a live-only search sorted by date descending must
 * skip it, report a total of two, and return tuesday then monday at one record per page. Rows are
 * built as DAO objects by the closure helper, which fills the amounts and counts the NOT NULL
 * columns need.
 */
package app.reconciliation;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.db.migration.ReconciliationAmountMigration;
import app.db.migration.ReconciliationMigration;
import app.db.reconciliation.SqliteReconciliationManager;
import app.db.reconciliation.SqliteReconciliationRetriever;
import app.selection.SortOrder;

import com.torvifen.cassanova.bl.reconciliation.entity.Reconciliation;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationFilterImpl;
import com.torvifen.cassanova.dal.reconciliation.entity.impl.DAOReconciliationImpl;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import paging.PagedResult;
import reconciliation.ReconciliationType;

/** The daily closures the documents screen lists, searched through the closure's service on Robolectric's SQLite. */
@RunWith(RobolectricTestRunner.class)
public class ReconciliationSearchTest {

    /**
     * One day in milliseconds: 24 × 3,600 × 1,000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600L * 1000L;
    /**
     * Epoch milliseconds of the first closure; the others fall one and two DAY later.
     */
    private static final long BASE = 1_700_000_000_000L;

    @Test
    public void liveClosuresComeNewestFirstAPageAtATime() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // Unlike the schema in ReconciliationConvertersTest, this table has no
        // deferredReceiptsAmount, idWorkshift or original bills columns; it is the starting point
        // the two migrations below are applied to.
        db.execSQL("CREATE TABLE reconciliation(id TEXT PRIMARY KEY,number TEXT NOT NULL,serialNumber TEXT,"
                + "reconciliationType TEXT,originalReceiptsCount INTEGER NOT NULL,originalReceiptsAmount TEXT NOT NULL,"
                + "originalNotCashedAmount TEXT NOT NULL,originalFirstInvoice TEXT,originalLastInvoice TEXT,"
                + "originalInvoicesCount INTEGER NOT NULL,originalInvoicesFromReceiptsAmount TEXT NOT NULL,"
                + "originalDirectInvoicesAmount TEXT NOT NULL,originalCreditNotesCount INTEGER NOT NULL,"
                + "originalCreditNotesAmount TEXT NOT NULL,originalCanceledCount INTEGER NOT NULL,"
                + "originalCanceledAmount TEXT NOT NULL,originalCashAmount TEXT NOT NULL DEFAULT '0',"
                + "originalElectronicAmount TEXT NOT NULL DEFAULT '0',originalDiscountOnPaymentAmount TEXT NOT NULL DEFAULT '0',"
                + "originalTicketsAmount TEXT NOT NULL DEFAULT '0',originalTicketsCount INTEGER NOT NULL DEFAULT 0,"
                + "receiptsCount INTEGER NOT NULL,receiptsAmount TEXT NOT NULL,notCashedAmount TEXT NOT NULL,"
                + "firstInvoice TEXT,lastInvoice TEXT,invoicesCount INTEGER NOT NULL,invoicesFromReceiptsAmount TEXT NOT NULL,"
                + "directInvoicesAmount TEXT NOT NULL,creditNotesCount INTEGER NOT NULL,creditNotesAmount TEXT NOT NULL,"
                + "canceledCount INTEGER NOT NULL,canceledAmount TEXT NOT NULL,cashAmount TEXT NOT NULL DEFAULT '0',"
                + "electronicAmount TEXT NOT NULL DEFAULT '0',discountOnPaymentAmount TEXT NOT NULL DEFAULT '0',"
                + "ticketsAmount TEXT NOT NULL DEFAULT '0',ticketsCount INTEGER NOT NULL DEFAULT 0,"
                + "idUserApp TEXT NOT NULL,idUserFO INTEGER,idSalesAccount TEXT,idDevice INTEGER,eReconciliationStatus TEXT,"
                + "sdiStatus TEXT,referenceDate TEXT NOT NULL,date TEXT NOT NULL,clock INTEGER NOT NULL,"
                + "live INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        // Per-tax totals of a closure, which are removed with it through the cascading foreign
        // key.
        db.execSQL("CREATE TABLE reconciliation_tax(id TEXT PRIMARY KEY,idReconciliation TEXT NOT NULL,idTax TEXT NOT NULL,"
                + "originalReceiptsAmount TEXT NOT NULL,originalNotCashedAmount TEXT NOT NULL,originalInvoicesAmount TEXT NOT NULL,"
                + "originalCanceledAmount TEXT NOT NULL,originalCreditNotesAmount TEXT NOT NULL DEFAULT '0',"
                + "originalPendingGoodsAmount TEXT NOT NULL DEFAULT '0',originalNotCashedServicesAmount TEXT NOT NULL DEFAULT '0',"
                + "originalNotCashedGiftsAmount TEXT NOT NULL DEFAULT '0',receiptsAmount TEXT NOT NULL,notCashedAmount TEXT NOT NULL,"
                + "invoicesAmount TEXT NOT NULL,canceledAmount TEXT NOT NULL,creditNotesAmount TEXT NOT NULL DEFAULT '0',"
                + "pendingGoodsAmount TEXT NOT NULL DEFAULT '0',notCashedServicesAmount TEXT NOT NULL DEFAULT '0',"
                + "notCashedGiftsAmount TEXT NOT NULL DEFAULT '0',"
                + "FOREIGN KEY(idReconciliation) REFERENCES reconciliation(id) ON DELETE CASCADE)");
        // The department and payment tables break each tax row down further and point to it
        // through idReconciliationTax, but neither declares a foreign key.
        db.execSQL("CREATE TABLE reconciliation_tax_department(id TEXT PRIMARY KEY,idReconciliationTax TEXT NOT NULL,"
                + "idDepartment TEXT NOT NULL,originalReceiptsAmount TEXT NOT NULL,originalNotCashedAmount TEXT NOT NULL,"
                + "originalInvoicesAmount TEXT NOT NULL,originalCanceledAmount TEXT NOT NULL,"
                + "originalCreditNotesAmount TEXT NOT NULL DEFAULT '0',receiptsAmount TEXT NOT NULL,notCashedAmount TEXT NOT NULL,"
                + "invoicesAmount TEXT NOT NULL,canceledAmount TEXT NOT NULL,creditNotesAmount TEXT NOT NULL DEFAULT '0')");
        db.execSQL("CREATE TABLE reconciliation_tax_payment(id TEXT PRIMARY KEY,idReconciliationTax TEXT NOT NULL,"
                + "paymentType TEXT NOT NULL,idCustomPayment TEXT,originalReceiptsAmount TEXT NOT NULL,receiptsAmount TEXT NOT NULL,"
                + "originalCanceledAmount TEXT NOT NULL DEFAULT 0,canceledAmount TEXT NOT NULL DEFAULT 0)");
        // The amount migration runs before ReconciliationMigration, and the inserts below depend
        // on the schema both leave behind.
        ReconciliationAmountMigration.migrate(db);
        ReconciliationMigration.migrate(db);
        SqliteReconciliationManager manager = new SqliteReconciliationManager(db);
        // monday at BASE and tuesday a day later are live; the deleted closure, two days after
        // BASE, is the newest but is not live.
        manager.insert(closure("monday", 1L, BASE, true));
        manager.insert(closure("tuesday", 2L, BASE + DAY, true));
        manager.insert(closure("deleted", 3L, BASE + 2 * DAY, false));

        ReconciliationFilterImpl live = new ReconciliationFilterImpl();
        // Only live closures match, so deleted is excluded both from the records and from the
        // total.
        live.live = true;
        SortOrder newestFirst = new SortOrder();
        // A value of -1 on date asks for descending order, newest first.
        newestFirst.put("date", -1);
        ReconciliationService service = new ReconciliationService(new SqliteReconciliationRetriever(db));

        // The arguments 0 and 1 after the filter ask for the first page of one record, which with
        // newest first is tuesday.
        PagedResult first = service.searchReconciliations(live, 0, 1, null, newestFirst);
        // The total counts every live match, which is two, while records holds only the one on
        // this page.
        assertEquals(Integer.valueOf(2), first.totalCount);
        assertEquals(1, first.records.size());
        Reconciliation tuesday = (Reconciliation) first.records.get(0);
        assertEquals("tuesday", tuesday.getId());
        // number is a TEXT column, yet it is read back as the Long 2.
        assertEquals(Long.valueOf(2L), tuesday.getNumber());
        assertEquals(ReconciliationType.RT, tuesday.getReconciliationType());
        // Compared with compareTo so that a change of scale between the stored text and the value
        // read back does not fail the check.
        assertEquals(0, new BigDecimal("120.50").compareTo(tuesday.getReceiptsAmount()));

        // Moving from 0 to 1 with the same page size of one gives the next record, monday.
        PagedResult second = service.searchReconciliations(live, 1, 1, null, newestFirst);
        assertEquals("monday", ((Reconciliation) second.records.get(0)).getId());
        db.close();
    }

    /**
     * Builds a live or deleted closure with the given id and number. The given date serves as both
     * the reference date and the date, the receipt totals are 4 receipts for 120.50, and the other
     * amounts and counts set here are zero.
     */
    private static DAOReconciliationImpl closure(String id, long number, long date, boolean live) {
        // Every closure gets 3L as its first constructor argument, along with its date and live
        // flag.
        DAOReconciliationImpl r = new DAOReconciliationImpl(3L, new Date(date), live);
        r.id = id;
        r.number = number;
        r.serialNumber = "99MEY000123";
        r.reconciliationType = ReconciliationType.RT;
        r.idUserApp = "user-1";
        r.referenceDate = new Date(date);
        r.date = new Date(date);
        BigDecimal zero = BigDecimal.ZERO;
        // Each line sets the original and the current value together, so both fields of each pair
        // hold the same number.
        r.originalReceiptsCount = r.receiptsCount = 4;
        r.originalReceiptsAmount = r.receiptsAmount = new BigDecimal("120.50");
        r.originalNotCashedAmount = r.notCashedAmount = zero;
        r.originalInvoicesCount = r.invoicesCount = 0;
        r.originalInvoicesFromReceiptsAmount = r.invoicesFromReceiptsAmount = zero;
        r.originalInvoicesAmount = r.invoicesAmount = zero;
        r.originalCreditNotesCount = r.creditNotesCount = 0;
        r.originalCreditNotesAmount = r.creditNotesAmount = zero;
        r.originalReceiptsCanceledCount = r.receiptsCanceledCount = 0;
        r.originalReceiptsCanceledAmount = r.receiptsCanceledAmount = zero;
        r.originalDeferredReceiptsAmount = r.deferredReceiptsAmount = zero;
        return r;
    }
}
