/*
 * Checks that StockStatusDao inserts and updates stock levels and that StockStatusRetriever finds
 * them by live flag, clock bound and lastUpdate bound. The status helper builds a row with a given
 * level, clock and live flag, a zero delta and a fixed lastUpdate. Updates pass such a row
 * together with a field selection, so only the selected columns change. Each test starts from an
 * empty in-memory stock_status table.
 */
package app.db2;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.criteria.impl.StockStatusFilter;
import app.dao.AppException;
import app.result.QueryResult;
import app.selection.FieldSelection;

import com.torvifen.cassanova.dal.items.entity.DAOStockStatus;
import com.torvifen.cassanova.dal.items.entity.impl.DAOStockStatusImpl;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stock levels written by StockStatusDao and read by StockStatusRetriever. */
@RunWith(RobolectricTestRunner.class)
public class StockStatusStoreTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE stock_status(id TEXT PRIMARY KEY,stockLevel TEXT NOT NULL,stockLevelDelta TEXT NOT NULL,"
                + "outgoingQuantity TEXT NOT NULL DEFAULT 0,outgoingQuantityDelta TEXT NOT NULL DEFAULT 0,"
                + "incomingQuantity TEXT NOT NULL DEFAULT 0,incomingQuantityDelta TEXT NOT NULL DEFAULT 0,"
                + "ristoOutcomingQuantity TEXT NOT NULL DEFAULT 0,live INTEGER NOT NULL,clock INTEGER NOT NULL,"
                + "lastUpdate INTEGER NOT NULL)");
    }

    @After
    public void close() {
        db.close();
    }

    private static DAOStockStatusImpl status(String id, String level, boolean live, long clock) {
        DAOStockStatusImpl status = new DAOStockStatusImpl(clock, new Date(1_700_000_000_000L), live);
        status.id = id;
        status.stockLevel = new BigDecimal(level);
        // stockLevelDelta is NOT NULL in the table, so the helper sets it to zero instead of
        // leaving it unset.
        status.stockLevelDelta = BigDecimal.ZERO;
        return status;
    }

    @Test
    public void liveStockLevelsAreFoundAndUpdated() throws AppException {
        StockStatusDao dao = new StockStatusDao(db);
        dao.insert(status("s1", "12.5", true, 1));
        dao.insert(status("s2", "3", false, 2));
        StockStatusRetriever retriever = new StockStatusRetriever(db);

        StockStatusFilter live = new StockStatusFilter();
        live.live = true;
        QueryResult found = retriever.query(null, null, live);
        // s2 was inserted with live false, so the live filter finds only s1.
        assertEquals(1, found.records.size());
        DAOStockStatus read = (DAOStockStatus) found.records.get(0);
        assertEquals("s1", read.getId());
        assertEquals(new BigDecimal("12.5"), read.getStockLevel());

        StockStatusFilter deleted = new StockStatusFilter();
        // live false selects only s2. The update writes stockLevel 0 from the change row, while
        // that row's own id x and clock 9 are not selected and so are not written.
        deleted.live = false;
        FieldSelection level = new FieldSelection();
        level.put("stockLevel", true);
        assertEquals(Integer.valueOf(1), dao.update(deleted, status("x", "0", false, 9), level));
        StockStatusFilter newer = new StockStatusFilter();
        // clockGT 1 excludes s1 (clock 1) and finds s2 (clock 2), whose level must now read 0.
        newer.clockGT = 1L;
        // compareTo ignores scale, unlike BigDecimal.equals, so the check holds for any stored
        // form of zero.
        assertEquals(BigDecimal.ZERO.compareTo(((DAOStockStatus) retriever.query(null, null, newer).records.get(0)).getStockLevel()), 0);
    }

    @Test
    public void stockChangedAfterADateIsFoundAndUpdated() throws AppException {
        StockStatusDao dao = new StockStatusDao(db);
        dao.insert(status("s1", "4", true, 1));
        // s2 gets lastUpdate 1800000000000 ms, after the 1750000000000 bound, while s1 keeps the
        // helper's 1700000000000.
        DAOStockStatusImpl recent = new DAOStockStatusImpl(2L, new Date(1_800_000_000_000L), true);
        recent.id = "s2";
        recent.stockLevel = new BigDecimal("7");
        recent.stockLevelDelta = BigDecimal.ZERO;
        dao.insert(recent);

        StockStatusFilter changedAfter = new StockStatusFilter();
        // Only s2 was updated after the bound, so a strictly-greater test on lastUpdate finds one
        // record.
        changedAfter.lastUpdateGT = new Date(1_750_000_000_000L);
        QueryResult found = new StockStatusRetriever(db).query(null, null, changedAfter);
        assertEquals(1, found.records.size());
        assertEquals("s2", ((DAOStockStatus) found.records.get(0)).getId());

        StockStatusFilter toUpdate = new StockStatusFilter();
        // Neither row's lastUpdate equals this instant, yet the plain lastUpdate field is expected
        // to select exactly one of the two rows, as the count of 1 shows.
        toUpdate.lastUpdate = new Date(1_750_000_000_000L);
        FieldSelection level = new FieldSelection();
        level.put("stockLevel", true);
        assertEquals(Integer.valueOf(1), dao.update(toUpdate, status("x", "0", true, 9), level));
    }
}
