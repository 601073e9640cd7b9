/*
 * Creates the reconciliation table in an in-memory database from the schema string and saves one
 * closure twice through ReconciliationStorage. The first save carries number 7 and only the
 * original receipt totals; the second carries number 8 and adds the receipt totals. The closure is
 * then read back through ReconciliationService over SqliteReconciliationRetriever. A search by
 * number 8 must find exactly one row with id z-1 and a search by 7 must find none, so the second
 * save replaced the first row by its id.
 */
package com.torvifen.cassanova.manager;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.db.reconciliation.SqliteReconciliationRetriever;
import app.reconciliation.ReconciliationService;

import com.torvifen.cassanova.bl.reconciliation.entity.Reconciliation;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationFilterImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import paging.PagedResult;
import reconciliation.ReconciliationType;

/** The daily closure's store: a closure is saved (inserted, then updated by its id) and found by its number. */
@RunWith(RobolectricTestRunner.class)
public class ReconciliationStorageTest {

    // The reconciliation table as the newest schema (AppDatabaseHelper) creates it.
    private static final String RECONCILIATION = "CREATE TABLE reconciliation(id TEXT PRIMARY KEY,number TEXT NOT NULL,serialNumber TEXT,reconciliationType TEXT, originalReceiptsCount INTEGER NOT NULL,originalReceiptsAmount TEXT NOT NULL,originalNotCashedAmount TEXT NOT NULL,originalFirstInvoice TEXT,originalLastInvoice TEXT,originalInvoicesCount INTEGER NOT NULL,originalInvoicesFromReceiptsAmount TEXT NOT NULL,originalDirectInvoicesAmount TEXT NOT NULL,originalCreditNotesCount INTEGER NOT NULL,originalCreditNotesAmount TEXT NOT NULL,originalCanceledCount INTEGER NOT NULL,originalCanceledAmount TEXT NOT NULL,originalCashAmount TEXT NOT NULL DEFAULT '0',originalElectronicAmount TEXT NOT NULL DEFAULT '0',originalDiscountOnPaymentAmount TEXT NOT NULL DEFAULT '0',originalTicketsAmount TEXT NOT NULL DEFAULT '0',originalTicketsCount INTEGER NOT NULL DEFAULT 0,originalDeferredReceiptsAmount TEXT NOT NULL DEFAULT '0',receiptsCount INTEGER NOT NULL,receiptsAmount TEXT NOT NULL,notCashedAmount TEXT NOT NULL,firstInvoice TEXT,lastInvoice TEXT,invoicesCount INTEGER NOT NULL,invoicesFromReceiptsAmount TEXT NOT NULL,directInvoicesAmount TEXT NOT NULL,creditNotesCount INTEGER NOT NULL,creditNotesAmount TEXT NOT NULL,canceledCount INTEGER NOT NULL,canceledAmount TEXT NOT NULL,cashAmount TEXT NOT NULL DEFAULT '0',electronicAmount TEXT NOT NULL DEFAULT '0',discountOnPaymentAmount TEXT NOT NULL DEFAULT '0',ticketsAmount TEXT NOT NULL DEFAULT '0',ticketsCount INTEGER NOT NULL DEFAULT 0,deferredReceiptsAmount TEXT NOT NULL DEFAULT '0',originalBillsCount INTEGER NOT NULL DEFAULT 0,originalBillsAmount TEXT NOT NULL DEFAULT '0',originalBillsCanceledCount INTEGER NOT NULL DEFAULT 0,originalBillsCanceledAmount TEXT NOT NULL DEFAULT '0',originalInvoicesCanceledCount INTEGER NOT NULL DEFAULT 0,originalInvoicesCanceledAmount TEXT NOT NULL DEFAULT '0',idWorkshift TEXT,idUserApp TEXT NOT NULL,idUserFO INTEGER,idSalesAccount TEXT,idDevice INTEGER,eReconciliationStatus TEXT,sdiStatus TEXT,referenceDate TEXT NOT NULL,date TEXT NOT NULL,clock INTEGER NOT NULL,live INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)";

    @Test
    public void aClosureSavedTwiceIsOneRowFoundByItsNewNumber() throws Exception {
        // A database private to this test, with only the reconciliation table; it is closed at the
        // end.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL(RECONCILIATION);
        // As the closure is built before the printer answers: only some totals are set.
        ReconciliationImpl closure = new ReconciliationImpl();
        // The id is what the second save matches on, so the same object is reused unchanged.
        closure.setId("z-1");
        // Number 7 is the value the final search expects to have disappeared.
        closure.setNumber(7L);
        closure.setReconciliationType(ReconciliationType.RT_10);
        // idUserApp, referenceDate and date fill NOT NULL columns that have no default, so they
        // are set before the first insert.
        closure.setIdUserApp("user-1");
        closure.setDate(new Date(1_700_000_000_000L));
        closure.setReferenceDate(new Date(1_699_920_000_000L));
        // Only the original receipt count and amount are set; the other total columns without
        // defaults still need a value for the insert to pass.
        closure.setOriginalReceiptsCount(3);
        closure.setOriginalReceiptsAmount(new BigDecimal("45.10"));
        closure.setClock(5L);
        closure.setLastUpdate(new Date(1_700_000_000_000L));
        closure.setLive(true);

        // First save inserts row z-1 with number 7.
        ReconciliationStorage.INSTANCE.save(closure, db);
        // The printer's number and the copied totals come in a second save of the same closure.
        closure.setNumber(8L);
        closure.setReceiptsCount(3);
        closure.setReceiptsAmount(new BigDecimal("45.10"));
        // Second save of the same object is expected to update row z-1 in place with number 8 and
        // the receipt totals.
        ReconciliationStorage.INSTANCE.save(closure, db);

        ReconciliationService service = new ReconciliationService(new SqliteReconciliationRetriever(db));
        ReconciliationFilterImpl byNumber = new ReconciliationFilterImpl();
        // Only the number field of the filter is set.
        byNumber.number = 8L;
        PagedResult found = service.searchReconciliations(byNumber, 0, 10, null, null);
        // totalCount 1 means the two saves left a single row for number 8.
        assertEquals(Integer.valueOf(1), found.totalCount);
        Reconciliation saved = (Reconciliation) found.records.get(0);
        assertEquals("z-1", saved.getId());
        // The enum comes back from the TEXT reconciliationType column.
        assertEquals(ReconciliationType.RT_10, saved.getReconciliationType());
        // compareTo ignores scale, so 45.10 matches even if it reads back as 45.1.
        assertEquals(0, new BigDecimal("45.10").compareTo(saved.getReceiptsAmount()));
        // Totals never set are stored as zero (their columns are NOT NULL).
        assertEquals(0, BigDecimal.ZERO.compareTo(saved.getOriginalCreditNotesAmount()));
        // The original invoice count was never set and comes back as 0.
        assertEquals(Integer.valueOf(0), saved.getOriginalInvoicesCount());

        byNumber.number = 7L;
        // Number 7 finds nothing, so the first number was overwritten and not kept in a second
        // row.
        assertEquals(Integer.valueOf(0), service.searchReconciliations(byNumber, 0, 10, null, null).totalCount);
        db.close();
    }
}
