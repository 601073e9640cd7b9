/*
 * Checks that OutgoingMovementService, reading through an OutgoingMovementQuery over an in-memory
 * SQLite table, finds only the movements still carrying a pending quantity. The setup inserts two
 * movements that are identical apart from their pending value, so the filter alone decides which
 * is returned.
 */
package app.purchase;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import app.sqlite2.OutgoingMovementQuery;
import paging.PagedResult;

import com.torvifen.cassanova.bl.bill.entity.OutgoingMovement;
import com.torvifen.cassanova.bl.bill.entity.impl.OutgoingMovementFilterImpl;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Before and after each sync the pending quantities are folded in: the search for movements with
 * a pending quantity other than zero finds only those.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PendingOutgoingMovementsTest {

    private SQLiteDatabase db;

    @Before
    public void setUp() {
        // An in-memory database, discarded when the teardown closes it.
        db = SQLiteDatabase.create(null);
        // The table as AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE outgoing_movement (id TEXT PRIMARY KEY,idStockStatus TEXT, idOrderOutgoingMovement TEXT, quantity TEXT, "
                + "quantityDelta TEXT,quantityDeltaSyncPending TEXT,movementType TEXT, date INTEGER, datetime INTEGER, live INTEGER NOT NULL,"
                + "clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        // m1 and m2 share stock status, quantity and delta, and differ only in pending: '3' here,
        // '0' in the next row.
        db.execSQL("INSERT INTO outgoing_movement VALUES('m1','st1',NULL,'5','10','3',NULL,NULL,NULL,1,7,1700000000)");
        db.execSQL("INSERT INTO outgoing_movement VALUES('m2','st1',NULL,'5','10','0',NULL,NULL,NULL,1,7,1700000000)");
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void onlyMovementsWithAPendingQuantityAreFound() throws Exception {
        OutgoingMovementFilterImpl filter = new OutgoingMovementFilterImpl();
        // Zero here is the value the pending quantity is compared against: m1 (3) passes and m2
        // (0) is left out.
        filter.quantityDeltaSyncPending = BigDecimal.ZERO;

        // The null first argument is passed as is, and the full movement is still read, since the
        // pending value is checked below.
        PagedResult<OutgoingMovement> result = new OutgoingMovementService(new OutgoingMovementQuery(db)).findMovements(null, filter);

        assertEquals(1, result.getRecords().size());
        OutgoingMovement movement = result.getRecords().get(0);
        assertEquals("m1", movement.getId());
        // The text '3' must come back as a BigDecimal equal to 3 with the same scale, since
        // BigDecimal equality compares scale as well.
        assertEquals(new BigDecimal("3"), movement.getQuantityDeltaSyncPending());
    }
}
