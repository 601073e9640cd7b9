/*
 * Checks that PriceDao finds prices by item, by missing sales mode, by live flag and by clock
 * bound, with sorting. It also checks that PriceWriter rewrites a row chosen by id. Before each
 * test, three fixed rows go into an in-memory price table. p1 and p2 are live prices of item1, and
 * p2 carries a takeaway sales mode. p3 is a non-live price of item2 with clock 3.
 */
package app.db2;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.criteria.impl.ItemFilter;
import app.dao.AppException;
import app.result.QueryResult;
import app.selection.SortOrder;

import com.torvifen.cassanova.dal.items.entity.DAOPrice;
import com.torvifen.cassanova.dal.items.entity.impl.DAOPriceImpl;

import filters.PriceCriteria;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Prices looked up by PriceDao and changed by PriceWriter. */
@RunWith(RobolectricTestRunner.class)
public class PriceDaoTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE price(id TEXT PRIMARY KEY,idItem TEXT,idSku TEXT,idOptionValueBinding TEXT,idSalesMode TEXT,"
                + "idCourseChoice TEXT,price TEXT,percentagePrice TEXT,local INTEGER NOT NULL DEFAULT 1,"
                + "live INTEGER NOT NULL DEFAULT 1,clock INTEGER,lastUpdate INTEGER NOT NULL)");
        // lastUpdate is stored in seconds: 1700000000 here must read back as the Date of
        // 1700000000000 ms asserted below.
        db.execSQL("INSERT INTO price VALUES ('p1','item1',NULL,NULL,NULL,NULL,'2.50',NULL,0,1,1,1700000000)");
        db.execSQL("INSERT INTO price VALUES ('p2','item1',NULL,NULL,'takeaway',NULL,'2.00',NULL,0,1,2,1700000000)");
        db.execSQL("INSERT INTO price VALUES ('p3','item2','sku2',NULL,NULL,NULL,'9.90',NULL,0,0,3,1700000000)");
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void pricesOfAnItemWithoutSalesModeAreFound() throws AppException {
        PriceCriteria base = new PriceCriteria();
        base.itemIds = new String[] {"item1"};
        // Of item1's two prices, only p1 has a NULL idSalesMode, so p2 with takeaway is expected
        // to drop out and leave one record.
        base.salesModeIsNull = true;
        QueryResult found = new PriceDao(db).query(null, null, base);
        assertEquals(1, found.records.size());
        DAOPrice price = (DAOPrice) found.records.get(0);
        assertEquals("p1", price.getId());
        // The price column is TEXT '2.50', and BigDecimal.equals compares scale, so the value must
        // come back with both decimals.
        assertEquals(new BigDecimal("2.50"), price.getPrice());
        assertEquals(new Date(1_700_000_000_000L), price.getLastUpdate());

        PriceCriteria liveOnes = new PriceCriteria();
        liveOnes.live = true;
        // live true with clockUpTo 2 keeps p1 (clock 1) and p2 (clock 2) and drops p3, which is
        // not live and has clock 3; the descending sort then puts p2 first.
        liveOnes.clockUpTo = 2L;
        SortOrder byClockDown = new SortOrder();
        byClockDown.put("clock", -1);
        QueryResult live = new PriceDao(db).query(null, byClockDown, liveOnes);
        assertEquals(2, live.records.size());
        assertEquals("p2", ((DAOPrice) live.records.get(0)).getId());

        PriceCriteria none = new PriceCriteria();
        // An empty skuIds array is expected to match no rows, not to be ignored like an absent
        // filter.
        none.skuIds = new String[0];
        assertEquals(0, new PriceDao(db).query(null, null, none).records.size());
    }

    @Test
    public void updateRewritesThePricesOfTheGivenItems() throws AppException {
        // The change carries price 3.00 and clock 5, and both are read back after the update.
        DAOPriceImpl change = new DAOPriceImpl("p1", "item1", null, null, null, null, new BigDecimal("3.00"), null, false,
                5L, new Date(1_800_000_000_000L), true);
        ItemFilter byItem = new ItemFilter();
        byItem.ids = new String[] {"p1"};

        // The filter lists only p1, so exactly one row is expected to change.
        assertEquals(Integer.valueOf(1), new PriceWriter(db).update(byItem, change));

        PriceCriteria p1 = new PriceCriteria();
        p1.ids = new String[] {"p1"};
        DAOPrice read = (DAOPrice) new PriceDao(db).query(null, null, p1).records.get(0);
        assertEquals(new BigDecimal("3.00"), read.getPrice());
        assertEquals(Long.valueOf(5), read.getClock());
    }
}
