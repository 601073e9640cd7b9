/*
 * Tests ItemTagStore and ItemTagRetriever on an in-memory item_tag table. Rows are inserted
 * straight through the static ItemTagStore.toContentValues, and the store is wired by setting its
 * database and table fields. Its update and the retriever's queries share OptionFilter, where
 * codes carry item ids, value carries tag ids and active carries the live flag.
 */
package app.dal.sqlite;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.filter2.OptionFilter;
import app.result.QueryResult;

import com.torvifen.cassanova.dal.schedaprodotto.entity.impl.DAOItemTagImpl;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The item tag store and retriever on the app's schema. */
@RunWith(RobolectricTestRunner.class)
public class ItemTagDaoTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE item_tag(id TEXT PRIMARY KEY,idItem TEXT NOT NULL,idTag TEXT NOT NULL,"
                + "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Every item tag gets clock 4 and the same lastUpdate; only the ids and live differ.
     */
    private static DAOItemTagImpl itemTag(String id, String idItem, String idTag, boolean live) {
        DAOItemTagImpl itemTag = new DAOItemTagImpl(4L, new Date(1_700_000_000_000L), live);
        itemTag.id = id;
        itemTag.idItem = idItem;
        itemTag.idTag = idTag;
        return itemTag;
    }

    @Test
    public void itemTagsUpdatedByLiveFlagReadBackByItemAndTag() throws AppException {
        // Both rows belong to item i1: it1 is live with tag t1, and it2 is not live with tag t2.
        db.insertOrThrow("item_tag", null, ItemTagStore.toContentValues(itemTag("it1", "i1", "t1", true)));
        db.insertOrThrow("item_tag", null, ItemTagStore.toContentValues(itemTag("it2", "i1", "t2", false)));
        ItemTagStore store = new ItemTagStore();
        store.database = db;
        store.table = "item_tag";

        // Only the live row of item i1 changes its tag.
        OptionFilter liveOfItem = new OptionFilter(0);
        liveOfItem.codes = new String[] {"i1"};
        liveOfItem.active = true;
        assertEquals(Integer.valueOf(1), store.update(liveOfItem, itemTag("it1", "i1", "t9", true)));

        OptionFilter byTag = new OptionFilter(0);
        // Two rows come back only because the update moved it1 from t1 to t9; it2 still has t2.
        byTag.value = new String[] {"t9", "t2"};
        QueryResult result = new ItemTagRetriever(db).query(null, null, byTag);
        assertEquals(Integer.valueOf(2), result.count);

        OptionFilter notLive = new OptionFilter(0);
        // active false keeps only it2, the row the update skipped.
        notLive.active = false;
        QueryResult dead = new ItemTagRetriever(db).query(null, null, notLive);
        assertEquals(Integer.valueOf(1), dead.count);
        assertEquals("t2", ((DAOItemTagImpl) dead.records.get(0)).getIdTag());
    }
}
