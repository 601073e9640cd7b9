/*
 * Builds in-memory item_list, item_list_binding and item_list_salespoint tables and runs
 * BatchQueryHelper.queryInBatches over them with two readers. The helper takes the database, a
 * list of ids and a reader. The reader passed goes with the record type returned: CursorTimeReader
 * gives ItemListBinding records with their item list attached, and CursorLongHelpers(4) gives
 * ItemListSalesPoint records. Results come back as a PagedResult with a total count and records.
 * Each test starts from the rows set up in @Before, and @After closes the database.
 */
package app.pricelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.compose.animation.CursorLongHelpers;

import app.util.CursorTimeReader;
import app.util5.BatchQueryHelper;
import paging.PagedResult;

import com.torvifen.cassanova.app.bl.listini.entity.ItemListBinding;
import com.torvifen.cassanova.app.bl.listini.entity.ItemListSalesPoint;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The lookups the sync runs to recompute the in-item-list flags: the bindings of a set of items,
 * each with its item list, and the sales point rows of a set of item lists, both read in batches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemListLookupsTest {

    private SQLiteDatabase db;

    @Before
    public void setUp() {
        db = SQLiteDatabase.create(null);
        // The tables as AppDatabaseHelper creates them.
        db.execSQL("CREATE TABLE item_list(id INTEGER NOT NULL,description TEXT NOT NULL,externalId TEXT,lockedPrices INTEGER NOT NULL,"
                + "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE item_list_binding(id INTEGER NOT NULL,idItemList TEXT NOT NULL,idItem TEXT,idCategory TEXT,"
                + "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE item_list_salespoint(id INTEGER NOT NULL,idItemList TEXT NOT NULL,live INTEGER NOT NULL,"
                + "clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        // List 10 is live and list 20 is not.
        db.execSQL("INSERT INTO item_list VALUES(10,'Summer',NULL,0,1,5,1700000000)");
        db.execSQL("INSERT INTO item_list VALUES(20,'Winter',NULL,0,0,5,1700000000)");
        // Binding idItemList is stored as text ('10', '20') while item_list.id is an integer, yet
        // each binding is expected to come back with its list.
        db.execSQL("INSERT INTO item_list_binding VALUES(1,'10','item-a',NULL,1,5,1700000000)");
        db.execSQL("INSERT INTO item_list_binding VALUES(2,'20','item-b',NULL,1,5,1700000000)");
        // Binding 3 binds a category rather than an item, so no item id finds it.
        db.execSQL("INSERT INTO item_list_binding VALUES(3,'10',NULL,'cat-a',1,5,1700000000)");
        db.execSQL("INSERT INTO item_list_salespoint VALUES(7,'10',1,5,1700000000)");
        db.execSQL("INSERT INTO item_list_salespoint VALUES(8,'20',0,5,1700000000)");
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void bindingsOfItemsComeBackAcrossBatchesWithTheirItemLists() throws Exception {
        // More ids than one batch holds (900), with the two bound items in different batches.
        LinkedList<String> itemIds = new LinkedList<>();
        itemIds.add("item-a");
        // Worked: 1000 filler ids plus the two real ones make 1002. At 900 per batch, item-a is in
        // the first batch and item-b, added last, is in the second.
        for (int i = 0; i < 1000; i++) {
            itemIds.add("other-" + i);
        }
        itemIds.add("item-b");

        // Two matches are expected: the filler ids find nothing, and the category binding is never
        // asked for.
        PagedResult<ItemListBinding> result = BatchQueryHelper.Companion.queryInBatches(db, itemIds, new CursorTimeReader());

        assertEquals(Integer.valueOf(2), result.getTotalCount());
        Map<String, ItemListBinding> byItem = new HashMap<>();
        for (ItemListBinding binding : result.getRecords()) {
            byItem.put(binding.getIdItem(), binding);
        }
        assertEquals("10", byItem.get("item-a").getIdItemList());
        assertEquals("Summer", byItem.get("item-a").getItemList().getDescription());
        // The attached item list carries item_list.live: 1 for Summer and 0 for Winter.
        assertTrue(byItem.get("item-a").getItemList().getLive());
        assertFalse(byItem.get("item-b").getItemList().getLive());
    }

    @Test
    public void salesPointRowsOfItemListsComeBackWithTheirLiveFlag() throws Exception {
        // The ids are passed as 20 before 10. The results are read into a map, so no order is
        // assumed.
        PagedResult<ItemListSalesPoint> result = BatchQueryHelper.Companion.queryInBatches(db,
                new LinkedList<>(Arrays.asList("20", "10")), new CursorLongHelpers(4));

        assertEquals(Integer.valueOf(2), result.getTotalCount());
        Map<String, Boolean> liveByItemList = new HashMap<>();
        for (ItemListSalesPoint row : result.getRecords()) {
            liveByItemList.put(row.getItemListId(), row.getLive());
        }
        // Row 7 for list 10 has live 1, and row 8 for list 20 has live 0.
        assertEquals(Boolean.TRUE, liveByItemList.get("10"));
        assertEquals(Boolean.FALSE, liveByItemList.get("20"));
    }
}
