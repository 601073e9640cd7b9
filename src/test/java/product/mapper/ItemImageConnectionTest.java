/*
 * Creates the item_image and item_connection tables in an in-memory SQLite database, writes rows
 * with each store's toContentValues, and reads them back through DAOs and mappers. One test
 * updates an image row through a filter and then searches an item's live images sorted by
 * position; the other finds a connection by type and maps it, with its item, to the business
 * entity. Rows are plain DAO objects built from a Long, a Date and the live flag, with their other
 * fields set directly.
 */
package product.mapper;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.dal.sqlite.ItemConnectionDao;
import app.dal.sqlite.ItemConnectionStore;
import app.dal.sqlite.ItemImageDao;
import app.dal.sqlite.ItemImageStore;
import app.dao.AppException;
import app.filter2.ItemConnectionFilter;
import app.filter2.ItemImageFilter2;
import app.selection.SortOrder;
import app.service.ServiceException;

import com.torvifen.cassanova.bl.schedaprodotto.entity.ItemConnection;
import com.torvifen.cassanova.bl.schedaprodotto.entity.ItemImage;
import com.torvifen.cassanova.bl.schedaprodotto.entity.impl.ItemImageFilterImpl;
import com.torvifen.cassanova.dal.schedaprodotto.entity.DAOItemConnection;
import com.torvifen.cassanova.dal.schedaprodotto.entity.impl.DAOItemConnectionImpl;
import com.torvifen.cassanova.dal.schedaprodotto.entity.impl.DAOItemImageImpl;

import java.util.ArrayList;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import paging.PagedResult;

/** Item images and item connections, from their tables through the mappers. */
@RunWith(RobolectricTestRunner.class)
public class ItemImageConnectionTest {

    /**
     * One lastUpdate for every row, since the column is NOT NULL.
     */
    private static final Date UPDATED = new Date(1_700_000_000_000L);

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        // create(null) opens an in-memory database, so each test starts with empty tables and
        // close() discards them.
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates them.
        db.execSQL("CREATE TABLE item_connection(id TEXT PRIMARY KEY,idItem TEXT NOT NULL,idConnectedItem TEXT NOT NULL,"
                + "connectionType TEXT NOT NULL,position INTEGER NOT NULL,live INTEGER NOT NULL,clock INTEGER NOT NULL,"
                + "lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE item_image(id TEXT PRIMARY KEY,idItem TEXT NOT NULL,imageUrl TEXT NOT NULL,"
                + "position INTEGER NOT NULL,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * position also serves as the first constructor argument, and imageUrl is built from id to
     * fill its NOT NULL column.
     */
    private void insertImage(String id, String idItem, int position, boolean live) {
        DAOItemImageImpl image = new DAOItemImageImpl(Long.valueOf(position), UPDATED, live);
        image.id = id;
        image.idItem = idItem;
        image.imageUrl = "https://img.example/" + id + ".png";
        image.position = position;
        db.insertOrThrow("item_image", null, ItemImageStore.toContentValues(image));
    }

    @Test
    public void imagesOfAnItemAreSearchedInPositionOrder() throws ServiceException, AppException {
        insertImage("p2", "i1", 2, true);
        insertImage("p1", "i1", 1, true);
        insertImage("p3", "i2", 1, true);
        ItemImageStore store = new ItemImageStore();
        store.database = db;
        store.table = "item_image";
        ItemImageFilter2 secondOfI1 = new ItemImageFilter2();
        secondOfI1.idItems = new String[] {"i1"};
        // Matches i1's image at position 2, which is p2.
        secondOfI1.positions = new Short[] {2};
        // live false: after the update p2 is no longer live, so the later search drops it.
        DAOItemImageImpl moved = new DAOItemImageImpl(5L, UPDATED, false);
        moved.id = "p2";
        moved.idItem = "i1";
        moved.imageUrl = "https://img.example/p2b.png";
        moved.position = 2;
        // update returns the number of rows changed: one.
        assertEquals(Integer.valueOf(1), store.update(secondOfI1, moved));

        ItemImageFilterImpl liveOfI1 = new ItemImageFilterImpl();
        liveOfI1.idItem = new String[] {"i1"};
        liveOfI1.live = true;
        SortOrder byPosition = new SortOrder();
        byPosition.put("position", 1);
        // With p2 no longer live and p3 on item i2, only p1 is left, so the total count is 1.
        PagedResult<ItemImage> result = new ItemImageMapper(new ItemImageDao(db)).searchItemImages(byPosition, liveOfI1);

        assertEquals(Integer.valueOf(1), result.getTotalCount());
        ItemImage image = result.getRecords().get(0);
        assertEquals("p1", image.getId());
        // The mapper turns the row's idItem into the id of the image's item.
        assertEquals("i1", image.getItem().getId());
    }

    @Test
    public void connectionsAreFoundByTypeAndMappedWithTheirItem() throws ServiceException, AppException {
        DAOItemConnectionImpl connection = new DAOItemConnectionImpl(1L, UPDATED, true);
        connection.id = "c1";
        connection.idItem = "i1";
        connection.idConnectedItem = "i9";
        connection.connectionType = "SUGGESTED";
        connection.position = 1;
        db.insertOrThrow("item_connection", null, ItemConnectionStore.toContentValues(connection));

        ItemConnectionFilter suggested = new ItemConnectionFilter();
        suggested.connectionTypes = new String[] {"SUGGESTED"};
        // Keeps only live rows; the inserted row is live.
        suggested.liveValues = true;
        // query returns records without the DAO type; the cast through ArrayList<?> retypes the
        // same list for the mapper.
        ArrayList<DAOItemConnection> rows = (ArrayList<DAOItemConnection>) (ArrayList<?>) new ItemConnectionDao(db).query(null, null, suggested).records;
        ArrayList<ItemConnection> mapped = ItemConnectionMapper.toItemConnectionList(rows);

        assertEquals(1, mapped.size());
        assertEquals("i9", mapped.get(0).getIdConnectedItem());
        // The mapped connection keeps the connected item's id and carries idItem as its item's id.
        assertEquals("i1", mapped.get(0).getItem().getId());
    }
}
