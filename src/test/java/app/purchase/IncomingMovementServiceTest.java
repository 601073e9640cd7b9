/*
 * Checks how IncomingMovementService finds movements through an IncomingMovementReader over an
 * in-memory SQLite table. Setup inserts two movements of the same stock status that differ in
 * their pending delta. The single test searches once by pending delta and once by id, and checks
 * the decimals read back from the text columns.
 */
package app.purchase;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.sqlite2.IncomingMovementReader;

import com.torvifen.cassanova.bl.bill.entity.IncomingMovement;
import com.torvifen.cassanova.bl.bill.entity.impl.IncomingMovementFilterImpl;

import java.math.BigDecimal;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The incoming movements the sync settles: those with a pending delta, and one by id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IncomingMovementServiceTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        // An in-memory database, so each test starts from only the two rows below.
        db = SQLiteDatabase.create(null);
        // Quantities are stored as TEXT and must come back as BigDecimal values.
        db.execSQL("CREATE TABLE incoming_movement (id TEXT PRIMARY KEY,idStockStatus TEXT, idOrderIncomingMovement TEXT, quantity TEXT,"
                + " quantityDelta TEXT,quantityDeltaSyncPending TEXT,movementType TEXT, date INTEGER, datetime INTEGER,"
                + " live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        // m1 has nothing pending ('0'), while m2 has '3' pending on a delta of '5'.
        db.execSQL("INSERT INTO incoming_movement(id,idStockStatus,quantity,quantityDelta,quantityDeltaSyncPending,live,clock,lastUpdate)"
                + " VALUES('m1','s1','5','5','0',1,1,0)");
        db.execSQL("INSERT INTO incoming_movement(id,idStockStatus,quantity,quantityDelta,quantityDeltaSyncPending,live,clock,lastUpdate)"
                + " VALUES('m2','s1','8','5','3',1,2,0)");
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void movementsWithAPendingDeltaAndOneByIdAreFound() throws Exception {
        IncomingMovementService service = new IncomingMovementService(new IncomingMovementReader(db));

        IncomingMovementFilterImpl pending = new IncomingMovementFilterImpl();
        // With the value set to zero the search returns m2 (pending 3) and not m1 (pending 0), so
        // it selects movements whose pending delta differs from zero.
        pending.quantityDeltaSyncPending = BigDecimal.ZERO;
        List<IncomingMovement> found = service.findMovements(null, pending).getRecords();
        assertEquals(1, found.size());
        assertEquals("m2", found.get(0).getId());
        // BigDecimal equality includes scale, so the text '3' must be read back with scale 0.
        assertEquals(new BigDecimal("3"), found.get(0).getQuantityDeltaSyncPending());

        IncomingMovementFilterImpl byId = new IncomingMovementFilterImpl();
        // The id filter takes an array, and one id gives at most one row.
        byId.id = new String[] {"m1"};
        found = service.findMovements(null, byId).getRecords();
        assertEquals(1, found.size());
        // m1's stored delta '5' comes back as the BigDecimal 5.
        assertEquals(new BigDecimal("5"), found.get(0).getQuantityDelta());
    }
}
