/*
 * Checks the round trip of stock movements through StockMovementStore and
 * StockMovementSqliteRetriever. It also checks how a SearchFilter selects rows by a datetime bound
 * and by pending sync delta, both for reading and for deleting. The movement helper builds a live
 * SALE row with a fixed stock status, front-office user and quantity, so tests vary only id, time,
 * pending delta and clock. Each test starts from an empty in-memory stock_movement table.
 */
package app.db2;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.criteria.impl.SearchFilter;
import app.dao.AppException;
import app.result.QueryResult;
import app.selection.SortOrder;

import com.torvifen.cassanova.dal.items.entity.DAOStockMovement;
import com.torvifen.cassanova.dal.items.entity.impl.DAOStockMovementImpl;

import java.math.BigDecimal;
import java.util.Date;

import model.MovementType;
import model.UserType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stock movements written by StockMovementStore and read by StockMovementSqliteRetriever. */
@RunWith(RobolectricTestRunner.class)
public class StockMovementStoreTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE stock_movement(id TEXT PRIMARY KEY,idStockStatus TEXT NOT NULL,idUserApp TEXT,"
                + "idUserFo INTEGER,idPurchaseDocument TEXT, quantity TEXT NOT NULL,quantityDelta TEXT,"
                + "quantityDeltaSyncPending TEXT,movementType TEXT NOT NULL,userType TEXT NOT NULL,"
                + "date TIMESTAMP NOT NULL,note TEXT,datetime TEXT NOT NULL,cost TEXT,live INTEGER NOT NULL,"
                + "clock INTEGER NOT NULL, lastUpdate INTEGER NOT NULL)");
    }

    @After
    public void close() {
        db.close();
    }

    private static DAOStockMovementImpl movement(String id, long datetime, String pending, long clock) {
        // One millisecond value feeds the constructor's Date and the date and datetime fields, so
        // that single argument sets where a row falls against the datetime bound.
        DAOStockMovementImpl movement = new DAOStockMovementImpl(clock, new Date(datetime), true);
        movement.id = id;
        movement.idStockStatus = "status-1";
        movement.idUserFo = 3;
        // quantity is a TEXT column; reading it back must give a BigDecimal equal to -2.5 with the
        // same scale.
        movement.quantity = new BigDecimal("-2.5");
        movement.quantityDeltaSyncPending = new BigDecimal(pending);
        movement.movementType = MovementType.SALE;
        movement.userType = UserType.USER_FO;
        movement.date = new Date(datetime);
        movement.datetime = new Date(datetime);
        return movement;
    }

    @Test
    public void movementsReadBackWithTheirTypesAndQuantities() throws AppException {
        new StockMovementStore(db).insert(movement("m1", 1_000_000L, "0", 4));

        // Null selection, sort and filter read every row; with one row inserted, record 0 is m1.
        QueryResult result = new StockMovementSqliteRetriever(db).query(null, null, null);

        DAOStockMovement read = (DAOStockMovement) result.records.get(0);
        assertEquals("m1", read.getId());
        assertEquals(MovementType.SALE, read.getMovementType());
        assertEquals(UserType.USER_FO, read.getUserType());
        assertEquals(Integer.valueOf(3), read.getIdUserFo());
        assertEquals(new BigDecimal("-2.5"), read.getQuantity());
        // datetime is expected back exactly to the millisecond as 1000000 ms.
        assertEquals(new Date(1_000_000L), read.getDatetime());
    }

    @Test
    public void datetimeBoundAndPendingDeltaSelectRowsToReadAndDelete() throws AppException {
        StockMovementStore store = new StockMovementStore(db);
        store.insert(movement("early", 1_000_000L, "0", 1));
        store.insert(movement("late", 9_000_000L, "0", 2));
        store.insert(movement("pending", 2_000_000L, "1.5", 3));
        StockMovementSqliteRetriever retriever = new StockMovementSqliteRetriever(db);

        SearchFilter upTo = new SearchFilter(0);
        // A Date in value is expected to bound datetime from above: 5000000 keeps early (1000000)
        // and pending (2000000) and drops late (9000000), giving 2 rows.
        upTo.value = new Date(5_000_000L);
        SortOrder byClock = new SortOrder();
        // Ascending clock puts early (clock 1) before pending (clock 3).
        byClock.put("clock", 1);
        QueryResult before = retriever.query(null, byClock, upTo);
        assertEquals(2, before.records.size());
        assertEquals("early", ((DAOStockMovement) before.records.get(0)).getId());

        SearchFilter synced = new SearchFilter(0);
        // With extra set to 1.5, the delete is expected to remove early and late, whose pending
        // delta is 0, and to keep pending, whose delta is 1.5, so it returns 2 and pending is the
        // one row left.
        synced.extra = new BigDecimal("1.5");
        assertEquals(Integer.valueOf(2), store.delete(synced));
        assertEquals("pending", ((DAOStockMovement) retriever.query(null, null, null).records.get(0)).getId());
    }
}
