/*
 * Runs CashFlowMovementMapper over a CashFlowMovementGateway on an in-memory SQLite database
 * holding three movements, two in shift "open" and one in shift "closed". A filter by work-shift
 * id returns only the movements of the listed shifts, in the given sort order, with their reason,
 * amount and shift read back. An empty list of ids returns none.
 */
package cashflow.mapper;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.db.workshift.CashFlowMovementGateway;
import app.selection.SortOrder;

import com.torvifen.cassanova.bl.cash.flow.entity.CashFlowMovement;
import com.torvifen.cassanova.bl.cash.flow.entity.impl.CashFlowMovementFilterImpl;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cashflowtype.CashFlowReason;
import paging.PagedResult;

/** The daily closure's cash movements: those of the open work shifts, read with their reason and amount; no open shift, none. */
@RunWith(RobolectricTestRunner.class)
public class CashFlowMovementMapperTest {

    @Test
    public void theMovementsOfTheGivenShiftsOnly() throws Exception {
        // create(null) gives an in-memory database that disappears on close, so each run starts
        // empty.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // The table as the newest schema (AppDatabaseHelper) creates it.
        db.execSQL("CREATE TABLE IF NOT EXISTS table_cash_flow_movement(id TEXT PRIMARY KEY, idWorkShift TEXT NOT NULL, idUser TEXT NOT NULL, date INTEGER NOT NULL, datetime TEXT NOT NULL, amount INTEGER NOT NULL, reason TEXT NOT NULL, note TEXT, idDevice INTEGER NOT NULL, live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        insert(db, "m1", "open", 1_700_000_000L, "50.00", "SUPPLY");
        insert(db, "m2", "open", 1_700_000_600L, "-20.50", "WITHDRAWAL");
        insert(db, "m3", "closed", 1_699_000_000L, "10", "PAYOUT");
        CashFlowMovementMapper mapper = new CashFlowMovementMapper(new CashFlowMovementGateway(db));
        SortOrder byDate = new SortOrder();
        // m2 is 600 seconds after m1, so finding it at index 1 shows that this sort puts earlier
        // dates first.
        byDate.put("date", 1);

        CashFlowMovementFilterImpl openShifts = new CashFlowMovementFilterImpl();
        openShifts.idWorkShift = new String[] {"open"};
        PagedResult<CashFlowMovement> found = mapper.queryCashFlowMovements(byDate, openShifts);
        assertEquals(Integer.valueOf(2), found.totalCount);
        CashFlowMovement withdrawal = found.records.get(1);
        assertEquals("m2", withdrawal.getId());
        assertEquals(CashFlowReason.WITHDRAWAL, withdrawal.getReason());
        // compareTo ignores scale, because the text "-20.50" stored in an INTEGER-affinity column
        // can come back as -20.5.
        assertEquals(0, new BigDecimal("-20.50").compareTo(withdrawal.getAmount()));
        assertEquals("open", withdrawal.getWorkShift().getId());

        openShifts.idWorkShift = new String[0];
        // An empty id array yields a total of 0 rather than all rows, and a null sort order is
        // accepted.
        assertEquals(Integer.valueOf(0), mapper.queryCashFlowMovements(null, openShifts).totalCount);
        db.close();
    }

    /**
     * Fills every NOT NULL column and leaves note null; insertOrThrow makes a duplicate id fail
     * the test instead of being dropped.
     */
    private static void insert(SQLiteDatabase db, String id, String shift, long seconds, String amount, String reason) {
        ContentValues row = new ContentValues();
        row.put("id", id);
        row.put("idWorkShift", shift);
        row.put("idUser", "user-1");
        row.put("date", seconds);
        row.put("datetime", "2023-11-14T22:13:20.000");
        row.put("amount", amount);
        row.put("reason", reason);
        row.put("idDevice", 7L);
        row.put("live", 1);
        row.put("clock", 3L);
        row.put("lastUpdate", seconds);
        db.insertOrThrow("table_cash_flow_movement", null, row);
    }
}
