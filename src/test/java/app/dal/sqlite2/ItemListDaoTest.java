/*
 * Tests the price list binding and sales point DAOs on in-memory copies of item_list_binding and
 * item_list_salespoint. Rows are written with the static toContentValues of ItemListWriter and
 * ItemListSalesPointUpdater. They are read through ItemListBindingQuery, ItemListReader and
 * ItemListSalesPointRetriever, each with its own filter type. ItemListReader and
 * ItemListSalesPointUpdater are wired by setting their database and table name fields before use.
 */
package app.dal.sqlite2;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.criteria.impl.SearchFilter;
import app.dao.AppException;
import app.itemlist.ItemListFilter;
import app.result.QueryResult;

import com.torvifen.cassanova.app.dal.listini.entity.impl.DAOItemListBindingImpl;
import com.torvifen.cassanova.app.dal.listini.entity.impl.DAOItemListSalesPointImpl;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import query.TypedFilter;

/** The price list binding and sales point DAOs on the app's schema. */
@RunWith(RobolectricTestRunner.class)
public class ItemListDaoTest {

    /**
     * One fixed update time shared by every inserted row.
     */
    private static final Date UPDATED = new Date(1_700_000_000_000L);

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates them.
        db.execSQL("CREATE TABLE item_list_binding(id INTEGER NOT NULL,idItemList TEXT NOT NULL,idItem TEXT,idCategory TEXT,"
                + "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE item_list_salespoint(id INTEGER NOT NULL,idItemList TEXT NOT NULL,live INTEGER NOT NULL,"
                + "clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        // Three bindings: list-a to item-1, list-b to category cat-1, and list-c to item-2.
        insertBinding("1", "list-a", "item-1", null);
        insertBinding("2", "list-b", null, "cat-1");
        insertBinding("3", "list-c", "item-2", null);
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Builds a live binding with clock 1 and inserts it, failing the test if the insert is
     * rejected.
     */
    private void insertBinding(String id, String idItemList, String idItem, String idCategory) {
        DAOItemListBindingImpl binding = new DAOItemListBindingImpl(id, idItemList, idItem, idCategory, 1L, UPDATED, true);
        db.insertOrThrow("item_list_binding", null, ItemListWriter.toContentValues(binding));
    }

    @Test
    public void bindingsAreFoundByListAndByItemOrCategory() throws AppException {
        // names holds the price list ids, tags the item ids.
        SearchFilter byList = new SearchFilter(1);
        byList.names = new String[] {"list-b"};
        // Only binding 2 is on list-b, so the single record carries cat-1.
        QueryResult result = new ItemListBindingQuery(db).query(null, null, byList);
        assertEquals(Integer.valueOf(1), result.count);
        assertEquals("cat-1", ((DAOItemListBindingImpl) result.records.get(0)).idCategory);

        // The item's own bindings and its category's bindings together.
        ItemListReader reader = new ItemListReader();
        reader.database = db;
        reader.tableName = "item_list_binding";
        ItemListFilter ofItem = new ItemListFilter();
        ofItem.itemIds = new String[] {"item-1"};
        ofItem.categoryIds = new String[] {"cat-1"};
        // Binding 1 matches through item-1 and binding 2 through cat-1. No row has both, so the
        // count of 2 shows that either list alone is enough to match, while binding 3 on item-2
        // stays out.
        assertEquals(Integer.valueOf(2), reader.query(null, ofItem).count);
    }

    @Test
    public void salesPointListsAreUpdatedAndFoundByList() throws AppException {
        DAOItemListSalesPointImpl salesPoint = new DAOItemListSalesPointImpl(1L, UPDATED, true);
        salesPoint.id = "7";
        salesPoint.itemListId = "list-a";
        // The same entity object is inserted here, then changed and passed to the update below.
        db.insertOrThrow("item_list_salespoint", null, ItemListSalesPointUpdater.toContentValues(salesPoint));
        ItemListSalesPointUpdater updater = new ItemListSalesPointUpdater();
        updater.database = db;
        updater.table = "item_list_salespoint";

        TypedFilter byId = new TypedFilter(0);
        byId.ids = new String[] {"7"};
        salesPoint.itemListId = "list-c";
        // The update takes no field selection and writes list-c into the row with id 7, which had
        // list-a.
        assertEquals(Integer.valueOf(1), updater.update(byId, salesPoint));

        // codes holds the price list ids.
        TypedFilter liveOfList = new TypedFilter(0);
        liveOfList.codes = new String[] {"list-c"};
        liveOfList.live = true;
        // Finding id 7 under list-c shows the update rewrote its price list id.
        QueryResult result = new ItemListSalesPointRetriever(db).queryItems(null, null, liveOfList);
        assertEquals(Integer.valueOf(1), result.count);
        assertEquals("7", ((DAOItemListSalesPointImpl) result.records.get(0)).id);
    }
}
