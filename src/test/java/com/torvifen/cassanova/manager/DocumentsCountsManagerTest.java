/*
 * Points DatabaseManager's static helper at a file-backed SQLiteOpenHelper whose onCreate builds
 * only the clock table and the documents_counts table. setUp then installs fresh DatabaseManager
 * and ClockManager singletons and acquires the database from them. tearDown releases that acquire
 * and clears both statics, so the next test builds new ones. monthRow reads the row keyed by the
 * current Calendar year and zero-based month, the same key the manager is expected to write. One
 * test follows incrementSaleDocuments creating and then bumping that row, and the other checks
 * that resetSaleDocuments zeroes saleDocumentsDelta and leaves the rest alone.
 */
package com.torvifen.cassanova.manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.test.core.app.ApplicationProvider;

import app.db.migration.DatabaseManager;

import com.torvifen.cassanova.sync.bl.ClockManager;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The month's sale-document counter StorageHandle bumps for each written bill, and the sync's reset
 * of it, on the documents_counts table as AppDatabaseHelper creates it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DocumentsCountsManagerTest {

    private SQLiteDatabase db;

    @Before
    public void setUp() {
        // SQLiteOpenHelper runs onCreate only when the named file has no schema for version 1.
        DatabaseManager.helper = new SQLiteOpenHelper(ApplicationProvider.getApplicationContext(), "res-counts-test.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE sync_clock_info(id TEXT,clientClock INTEGER NOT NULL,currentHistoryClock INTEGER NOT NULL,"
                        + "serverClock INTEGER NOT NULL,syncedHistoryClock INTEGER NOT NULL)");
                // One clock row with clientClock 42, the value the first test expects on the month
                // row it creates.
                db.execSQL("INSERT INTO sync_clock_info VALUES('c',42,1,0,0)");
                // Only saleDocumentsDelta and live have defaults, so a row inserted without them
                // starts at 0 and 1; every other counter must be given a value.
                db.execSQL("CREATE TABLE documents_counts(id TEXT PRIMARY KEY,year INTEGER NOT NULL,month INTEGER NOT NULL,"
                        + "saleDeferredInvoices INTEGER NOT NULL,saleInvoices INTEGER NOT NULL,saleReceipts INTEGER NOT NULL,"
                        + "saleBills INTEGER NOT NULL,saleReceiptForDeferredInvoices INTEGER NOT NULL,saleCreditNotes INTEGER NOT NULL,"
                        + "saleOrders INTEGER NOT NULL,saleDdts INTEGER NOT NULL,saleQuotations INTEGER NOT NULL,"
                        + "purchaseInvoices INTEGER NOT NULL,purchaseOrders INTEGER NOT NULL,purchaseDdts INTEGER NOT NULL,"
                        + "saleDocumentsDelta INTEGER NOT NULL DEFAULT 0,live INTEGER NOT NULL DEFAULT 1,clock INTEGER NOT NULL,"
                        + "lastUpdate INTEGER NOT NULL)");
            }

            // Empty because the helper is opened at version 1 only.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        DatabaseManager.instance = new DatabaseManager();
        ClockManager.instance = new ClockManager();
        db = DatabaseManager.getInstance().acquire();
    }

    @After
    public void tearDown() {
        // Release pairs the acquire in setUp, and it runs before the singletons are dropped.
        DatabaseManager.getInstance().release();
        ClockManager.instance = null;
        DatabaseManager.instance = null;
    }

    private int[] monthRow() {
        // Year and month are read at call time; Calendar.MONTH is zero-based, for example 0 for
        // January.
        Calendar cal = Calendar.getInstance();
        try (Cursor c = db.rawQuery("SELECT saleDocumentsDelta, saleReceipts, clock, COUNT(*) FROM documents_counts WHERE year = ? AND month = ?",
                new String[] {String.valueOf(cal.get(Calendar.YEAR)), String.valueOf(cal.get(Calendar.MONTH))})) {
            c.moveToFirst();
            // Columns are read as delta, saleReceipts, clock and row count. Because of COUNT(*)
            // without GROUP BY, the query returns one row even when nothing matches.
            return new int[] {c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3)};
        }
    }

    @Test
    public void eachSaleDocumentAddsOneToTheMonthRowCreatedOnFirstUse() throws Exception {
        // First call on an empty table: expects a new row with delta 1, saleReceipts 0 and clock
        // 42 taken from the client clock.
        DocumentsCountsManager.INSTANCE.incrementSaleDocuments(db);
        int[] row = monthRow();
        assertEquals(1, row[0]);
        assertEquals(0, row[1]);
        assertEquals("created with the client clock", 42, row[2]);
        assertEquals(1, row[3]);

        // Second call: delta goes to 2 while the count stays 1, so the manager must update the row
        // rather than insert again.
        DocumentsCountsManager.INSTANCE.incrementSaleDocuments(db);
        row = monthRow();
        assertEquals(2, row[0]);
        assertEquals("still one row for the month", 1, row[3]);
    }

    @Test
    public void resetZeroesOnlyTheDeltaOfTheMonthRow() throws Exception {
        Calendar cal = Calendar.getInstance();
        // Values in column order: saleReceipts 7, nine more zero counters, then saleDocumentsDelta
        // 5, live 1, clock 3 and lastUpdate 0.
        db.execSQL("INSERT INTO documents_counts VALUES('m',?,?,0,0,7,0,0,0,0,0,0,0,0,0,5,1,3,0)",
                new Object[] {cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)});

        DocumentsCountsManager.INSTANCE.resetSaleDocuments(db);

        int[] row = monthRow();
        assertEquals(0, row[0]);
        assertEquals("other counters keep their values", 7, row[1]);
        // Clock stays 3, not 42, so the reset is expected not to stamp the client clock.
        assertEquals(3, row[2]);
    }
}
