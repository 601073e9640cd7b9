/*
 * Runs CreditNoteSqlite.updateCreditNote against an in-memory copy of the credit_note table, which
 * holds two notes for different bills, then reads the rows back with plain SQL. One test shows
 * that a filter on the bill changes only that bill's note. It also shows that only the fields
 * named in the FieldSelection change, even when a selected value is null. The other test shows
 * that writing the NOT NULL idBill column from a fresh DAOCreditNoteImpl ends in AppException.
 * Each test builds its own database through schema() and closes it itself.
 */
package app.creditnote.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.model.connectionfilter.ConnectionFilter;
import app.selection.FieldSelection;

import com.torvifen.cassanova.dal.credit.note.entity.impl.DAOCreditNoteImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Updating the credit note of a bill on the app's credit_note table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CreditNoteSqliteTest {

    /**
     * A database created with a null path lives only in memory, so each call starts from the same
     * two rows: n1 for bill1 with receipt 7 and refund 1, and n2 for bill2 with receipt 8 and
     * refund 2.
     */
    private static SQLiteDatabase schema() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates it, less the foreign key to bill.
        db.execSQL("CREATE TABLE credit_note(id TEXT PRIMARY KEY,idPrinter TEXT,idBill TEXT NOT NULL,receiptNumber INTEGER,"
                + "refundNumber INTEGER,idDocumentNumbering TEXT,extraDataDocumentId TEXT,extraDataDate TEXT,receiptZNumber INTEGER,"
                + "splitPayment INTEGER NOT NULL DEFAULT 0,extraDataNature TEXT,extraDataCCC TEXT,extraDataCUP TEXT,extraDataCIG TEXT)");
        db.execSQL("INSERT INTO credit_note(id,idPrinter,idBill,receiptNumber,refundNumber) VALUES('n1','p1','bill1',7,1)");
        db.execSQL("INSERT INTO credit_note(id,idPrinter,idBill,receiptNumber,refundNumber) VALUES('n2','p1','bill2',8,2)");
        return db;
    }

    @Test
    public void onlySelectedFieldsOfTheBillsCreditNoteChange() throws Exception {
        SQLiteDatabase db = schema();
        ConnectionFilter byBill = new ConnectionFilter();
        // connectionTypes carries the bill id here; the expected count of 1 matches only n1, whose
        // idBill is bill1.
        byBill.connectionTypes = new String[] {"bill1"};
        DAOCreditNoteImpl note = new DAOCreditNoteImpl();
        note.refundNumber = 5L;
        // idPrinter is selected while null, so the update clears it on n1 instead of skipping it.
        note.idPrinter = null;
        FieldSelection selection = new FieldSelection();
        selection.put("refundNumber", true);
        selection.put("idPrinter", true);

        assertEquals(Integer.valueOf(1), new CreditNoteSqlite(db).updateCreditNote(byBill, note, selection));

        // Ordering by id puts n1 first and n2 second for the checks below.
        Cursor c = db.rawQuery("SELECT id, idPrinter, receiptNumber, refundNumber FROM credit_note ORDER BY id", null);
        c.moveToFirst();
        assertEquals(true, c.isNull(1));
        // receiptNumber was not in the selection, so n1 keeps its 7.
        assertEquals(7, c.getInt(2));
        assertEquals(5, c.getInt(3));
        // n2 belongs to bill2, so its printer p1 and refund 2 are untouched.
        c.moveToNext();
        assertEquals("p1", c.getString(1));
        assertEquals(2, c.getInt(3));
        c.close();
        db.close();
    }

    @Test
    public void clearingTheBillOfACreditNoteFailsWithAppException() {
        SQLiteDatabase db = schema();
        ConnectionFilter byId = new ConnectionFilter();
        byId.ids = new String[] {"n1"};
        FieldSelection selection = new FieldSelection();
        // Selecting idBill makes the update write that column from the fresh note, and idBill is
        // NOT NULL in this schema; the test expects that failure to come out as AppException.
        selection.put("idBill", true);

        assertThrows(AppException.class, () -> new CreditNoteSqlite(db).updateCreditNote(byId, new DAOCreditNoteImpl(), selection));
        db.close();
    }
}
