/*
 * Checks that RistoOutgoingMovementRetriever filters restaurant stock movements by live flag and
 * by order id. Before each test, two rows on the same stock status and sku go into an in-memory
 * table: r1 for order o1 is live, and r2 for order o2 is not.
 */
package app.db2;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.criteria.impl.RistoOutgoingMovementCriteria;
import app.dao.AppException;

import com.torvifen.cassanova.dal.items.entity.DAORistoOutgoingMovement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stock taken by restaurant orders, as RistoOutgoingMovementRetriever finds it. */
@RunWith(RobolectricTestRunner.class)
public class RistoOutgoingMovementTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE risto_outgoing_movement(id TEXT PRIMARY KEY,idStockStatus TEXT,idOrder TEXT NOT NULL,"
                + "idSku TEXT NOT NULL,quantity TEXT NOT NULL,date TIMESTAMP NOT NULL,datetime TEXT NOT NULL,"
                + "live INTEGER NOT NULL,clock INTEGER NOT NULL, lastUpdate INTEGER NOT NULL)");
        // Both rows share date, datetime and lastUpdate, so only live and idOrder tell them apart
        // in the queries below.
        db.execSQL("INSERT INTO risto_outgoing_movement VALUES ('r1','st1','o1','sku1','2',1700000000,'2023-11-14T22:13:20.000',1,1,1700000000)");
        db.execSQL("INSERT INTO risto_outgoing_movement VALUES ('r2','st1','o2','sku1','1',1700000000,'2023-11-14T22:13:20.000',0,2,1700000000)");
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void liveMovementsOfAnOrderAreFound() throws AppException {
        RistoOutgoingMovementCriteria live = new RistoOutgoingMovementCriteria();
        live.live = true;
        RistoOutgoingMovementRetriever retriever = new RistoOutgoingMovementRetriever(db);
        // Only r1 has live 1, so the live criteria yields one record.
        assertEquals(1, retriever.query(null, null, live).records.size());

        RistoOutgoingMovementCriteria order = new RistoOutgoingMovementCriteria();
        // Filtering on o2 is expected to return r2 although it is not live, so leaving live unset
        // must add no live condition.
        order.idOrders = new String[] {"o2"};
        DAORistoOutgoingMovement movement = (DAORistoOutgoingMovement) retriever.query(null, null, order).records.get(0);
        assertEquals("r2", movement.getId());
        assertEquals("sku1", movement.getIdSku());
    }
}
