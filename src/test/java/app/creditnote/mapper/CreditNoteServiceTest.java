/*
 * One test of a credit note through two layers: an in-memory credit_note table is seeded with two
 * notes, CreditNoteMapper over CreditNoteSqlite updates the note of bill1, and CreditNoteService
 * over CreditNoteSearch reads both notes back by bill. It checks the updated fields and how the
 * printer is filled when no printer service is given.
 */
package app.creditnote.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import app.creditnote.sqlite.CreditNoteSearch;
import app.creditnote.sqlite.CreditNoteSqlite;

import com.torvifen.cassanova.bl.credit.note.entity.CreditNote;
import com.torvifen.cassanova.bl.credit.note.entity.impl.CreditNoteFilterImpl;
import com.torvifen.cassanova.bl.credit.note.entity.impl.CreditNoteImpl;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A bill's credit note: written through CreditNoteMapper, found again through CreditNoteService. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CreditNoteServiceTest {

    @Test
    public void theUpdatedCreditNoteOfABillIsFoundWithItsPrinter() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates it, less the foreign key to bill.
        db.execSQL("CREATE TABLE credit_note(id TEXT PRIMARY KEY,idPrinter TEXT,idBill TEXT NOT NULL,receiptNumber INTEGER,"
                + "refundNumber INTEGER,idDocumentNumbering TEXT,extraDataDocumentId TEXT,extraDataDate TEXT,receiptZNumber INTEGER,"
                + "splitPayment INTEGER NOT NULL DEFAULT 0,extraDataNature TEXT,extraDataCCC TEXT,extraDataCUP TEXT,extraDataCIG TEXT)");
        // n1 on bill1 with printer p1 and refund 1; n2 on bill2 with no printer. splitPayment
        // takes its default of 0.
        db.execSQL("INSERT INTO credit_note(id,idPrinter,idBill,receiptNumber,refundNumber) VALUES('n1','p1','bill1',7,1)");
        db.execSQL("INSERT INTO credit_note(id,idPrinter,idBill,receiptNumber,refundNumber) VALUES('n2',NULL,'bill2',8,2)");

        CreditNote note = new CreditNoteImpl().setIdBill("bill1").setIdPrinter("p2").setReceiptNumber(7L)
                .setRefundNumber(3L).setSplitPayment(true);
        note.setId("n1");
        // The filter picks n1 by its bill; the note's values replace printer p1, refund 1 and
        // split payment 0.
        new CreditNoteMapper(new CreditNoteSqlite(db)).updateCreditNote(new CreditNoteFilterImpl().setIdBill(new String[] {"bill1"}), note);

        CreditNoteService service = new CreditNoteService(new CreditNoteSearch(db), null);
        List<CreditNote> found = service.findCreditNotes(null, new CreditNoteFilterImpl().setIdBill(new String[] {"bill1", "bill2"})).getRecords();

        assertEquals(2, found.size());
        // The result order is not relied on: n1 is picked out by id.
        CreditNote first = found.get(0).getId().equals("n1") ? found.get(0) : found.get(1);
        CreditNote second = first == found.get(0) ? found.get(1) : found.get(0);
        assertEquals(Long.valueOf(3), first.getRefundNumber());
        assertEquals(Boolean.TRUE, first.getSplitPayment());
        // No printer service: the printer is known by its id only.
        assertEquals("p2", first.getPrinter().getId());
        // n2's NULL idPrinter gives no printer object at all, not one with a null id.
        assertNull(second.getPrinter());
        assertEquals(Long.valueOf(8), second.getReceiptNumber());
        db.close();
    }
}
