/*
 * Runs the item mapper against an in-memory SQLite database under Robolectric. setUp lets the
 * app's database helper create the schema on a fresh database and inserts three parked_bill_item
 * rows. The test then filters by one parked bill and checks the single entity that comes back.
 * Each test gets its own database, which tearDown closes.
 */
package fentemex.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import app.db.fentemex.FenteMexItemQuery;
import app.db.migration.AppDatabaseHelper;

import com.torvifen.cassanova.bl.fentemex.entity.FenteMexItem;
import com.torvifen.cassanova.bl.fentemex.entity.impl.FenteMexItemFilterImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import paging.PagedResult;

/**
 * The live items of one parked bill, read from the app's parked_bill_item table into entities
 * that carry their ids and id-only related rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FenteMexItemsTest {

    private SQLiteDatabase db;

    @Before
    public void setUp() {
        // create(null) opens an in-memory database, so nothing is left on disk and each test
        // starts empty.
        db = SQLiteDatabase.create(null);
        new AppDatabaseHelper(ApplicationProvider.getApplicationContext(), null).onCreate(db);
        // Only r1 belongs to pb1 and has live set to 1: r2 shares the bill but has live 0, and r3
        // belongs to pb2.
        insert("r1", "pb1", "sku-1", "dep-1", 1, 1);
        insert("r2", "pb1", "sku-2", "dep-1", 2, 0);
        insert("r3", "pb2", "sku-1", "dep-2", 1, 1);
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void theLiveItemsOfOneParkedBillComeBackWithTheirRelatedIds() throws Exception {
        FenteMexItemFilterImpl filter = new FenteMexItemFilterImpl();
        filter.uuid = "pb1";
        filter.rowNumber = Boolean.TRUE;

        PagedResult<FenteMexItem> found = new FenteMexItemMapper(new FenteMexItemQuery(db)).queryFenteMexItems(null, filter);

        assertEquals(1, found.records.size());
        FenteMexItem item = found.records.get(0);
        assertEquals("r1", item.getId());
        assertEquals("pb1", item.getFenteMexId());
        assertEquals("sku-1", item.getSkuId());
        assertEquals("dep-1", item.getDepartmentId());
        // The insert sets no tax column, so the entity's tax id stays null.
        assertNull(item.getTaxId());
    }

    /**
     * Binds the varying columns as arguments and fixes the others, so the rows differ only in id,
     * bill, sku, department, row number and live flag.
     */
    private void insert(String id, String parkedBill, String sku, String department, int row, int live) {
        db.execSQL("INSERT INTO parked_bill_item(id, idFenteMex, idSku, idDepartment, rowNumber, quantity, price, subtotal,"
                + " menu, live, clock, lastUpdate) VALUES(?, ?, ?, ?, ?, 1, '2.50', 0, 0, ?, 1, 1700000000)",
                new Object[]{id, parkedBill, sku, department, row, live});
    }
}
