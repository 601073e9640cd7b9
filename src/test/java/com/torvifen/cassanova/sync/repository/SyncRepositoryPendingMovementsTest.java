/*
 * Checks that SyncRepository.commitPendingMovements adds each movement's quantityDeltaSyncPending
 * into its quantityDelta and resets the pending value to "0". It covers stock, outgoing and
 * incoming movements. The method takes no database argument, so setUp installs an SQLiteOpenHelper
 * in DatabaseManager's static fields and a new StorageManager instance. tearDown closes the helper
 * and clears those statics so they do not outlive the test.
 */
package com.torvifen.cassanova.sync.repository;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.test.core.app.ApplicationProvider;

import app.db.migration.DatabaseManager;

import com.torvifen.cassanova.bl.storage.StorageManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Each sync first folds the quantities still pending into the movements' deltas, for stock,
 * outgoing and incoming movements alike; movements with nothing pending are left as they are.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncRepositoryPendingMovementsTest {

    private SQLiteOpenHelper helper;

    @Before
    public void setUp() {
        // onCreate runs when the database is first opened through the helper, so the tables and
        // rows appear on the first open, not when the helper is constructed.
        helper = new SQLiteOpenHelper(ApplicationProvider.getApplicationContext(), "pending-movements.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The tables as AppDatabaseHelper creates them.
                db.execSQL("CREATE TABLE stock_movement(id TEXT PRIMARY KEY,idStockStatus TEXT NOT NULL,idUserApp TEXT,idUserFo INTEGER,"
                        + "idPurchaseDocument TEXT, quantity TEXT NOT NULL,quantityDelta TEXT,quantityDeltaSyncPending TEXT,movementType TEXT NOT NULL,"
                        + "userType TEXT NOT NULL,date TIMESTAMP NOT NULL,note TEXT,datetime TEXT NOT NULL,cost TEXT,live INTEGER NOT NULL,"
                        + "clock INTEGER NOT NULL, lastUpdate INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE outgoing_movement (id TEXT PRIMARY KEY,idStockStatus TEXT, idOrderOutgoingMovement TEXT, quantity TEXT, "
                        + "quantityDelta TEXT,quantityDeltaSyncPending TEXT,movementType TEXT, date INTEGER, datetime INTEGER, live INTEGER NOT NULL,"
                        + "clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE incoming_movement (id TEXT PRIMARY KEY,idStockStatus TEXT, idOrderIncomingMovement TEXT, quantity TEXT, "
                        + "quantityDelta TEXT,quantityDeltaSyncPending TEXT,movementType TEXT, date INTEGER, datetime INTEGER, live INTEGER NOT NULL,"
                        + "clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
                // s1 has delta '10' and pending '3', so the expected result is 10 + 3 = 13 with
                // pending back to 0.
                db.execSQL("INSERT INTO stock_movement VALUES('s1','st1',NULL,NULL,NULL,'10','10','3','SALE','USER_APP',1700000000,NULL,"
                        + "'2023-11-14T22:13:20.000',NULL,1,7,1700000000)");
                // s2 has nothing pending ('0'), so its delta of 5 is expected to stay as it is.
                db.execSQL("INSERT INTO stock_movement VALUES('s2','st1',NULL,NULL,NULL,'5','5','0','SALE','USER_APP',1700000000,NULL,"
                        + "'2023-11-14T22:13:20.000',NULL,1,7,1700000000)");
                // o1 has 2 + 1, giving an expected delta of 3.
                db.execSQL("INSERT INTO outgoing_movement VALUES('o1','st1',NULL,'2','2','1',NULL,NULL,NULL,1,7,1700000000)");
                // A negative pending value subtracts: i1 has 4 + (-1), giving 3.
                db.execSQL("INSERT INTO incoming_movement VALUES('i1','st1',NULL,'4','4','-1',NULL,NULL,NULL,1,7,1700000000)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // These statics are shared across the test run, which is why tearDown resets all three to
        // null.
        DatabaseManager.helper = helper;
        DatabaseManager.instance = new DatabaseManager();
        StorageManager.instance = new StorageManager();
    }

    @After
    public void tearDown() {
        helper.close();
        DatabaseManager.instance = null;
        DatabaseManager.helper = null;
        StorageManager.instance = null;
    }

    /**
     * Both columns are TEXT, so the comparison is on strings. "13" must be written back without a
     * decimal part.
     */
    private String[] deltas(String table, String id) {
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT quantityDelta, quantityDeltaSyncPending FROM " + table + " WHERE id = ?", new String[]{id});
        try {
            cursor.moveToFirst();
            return new String[]{cursor.getString(0), cursor.getString(1)};
        } finally {
            cursor.close();
        }
    }

    @Test
    public void pendingQuantitiesAreFoldedIntoTheDeltas() throws Exception {
        // No database is passed; the method reaches the tables only through the statics set in
        // setUp.
        SyncRepository.commitPendingMovements();

        assertEquals("13", deltas("stock_movement", "s1")[0]);
        assertEquals("0", deltas("stock_movement", "s1")[1]);
        // Only the delta of s2 is checked; the unchanged 5 shows that a zero pending value leaves
        // the row as it was.
        assertEquals("5", deltas("stock_movement", "s2")[0]);
        assertEquals("3", deltas("outgoing_movement", "o1")[0]);
        assertEquals("0", deltas("outgoing_movement", "o1")[1]);
        assertEquals("3", deltas("incoming_movement", "i1")[0]);
        assertEquals("0", deltas("incoming_movement", "i1")[1]);
    }
}
