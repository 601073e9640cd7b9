/*
 * Fills an in-memory tag table with three rows through TagWriter.toContentValues and searches it
 * with TagMapper over a TagRetriever. The filter fields combine: a LIKE pattern with live true
 * keeps the two live tags starting with "veg", a descending sort on value puts vegetarian first,
 * and an id array with no sort order finds the tag that is not live.
 */
package product.mapper;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import app.dal.sqlite.TagRetriever;
import app.dal.sqlite.TagWriter;
import app.selection.SortOrder;
import app.service.ServiceException;

import com.torvifen.cassanova.bl.schedaprodotto.entity.Tag;
import com.torvifen.cassanova.bl.schedaprodotto.entity.impl.TagFilterImpl;
import com.torvifen.cassanova.dal.schedaprodotto.entity.impl.DAOTagImpl;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import paging.PagedResult;

/** Tag search through the mapper, down to the tag table. */
@RunWith(RobolectricTestRunner.class)
public class TagMapperTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE tag(id TEXT PRIMARY KEY,value TEXT NOT NULL,local TEXT NOT NULL,"
                + "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        insert("t1", "vegan", true);
        insert("t2", "vegetarian", true);
        // spicy is not live, so the live filter drops it while the search by id still finds it.
        insert("t3", "spicy", false);
    }

    @After
    public void close() {
        db.close();
    }

    private void insert(String id, String value, boolean live) {
        DAOTagImpl tag = new DAOTagImpl(1L, new Date(1_700_000_000_000L), live);
        tag.id = id;
        tag.value = value;
        tag.local = false;
        db.insertOrThrow("tag", null, TagWriter.toContentValues(tag));
    }

    @Test
    public void searchTagsFiltersByPatternAndLiveAndSorts() throws ServiceException {
        TagMapper mapper = new TagMapper(new TagRetriever(db));
        TagFilterImpl filter = new TagFilterImpl();
        // SQL LIKE pattern: % matches any rest, so both vegan and vegetarian match.
        filter.valueLike = "veg%";
        filter.live = true;
        SortOrder byValueDesc = new SortOrder();
        // -1 sorts by value descending.
        byValueDesc.put("value", -1);

        PagedResult<Tag> result = mapper.searchTags(byValueDesc, filter);

        assertEquals(Integer.valueOf(2), result.getTotalCount());
        assertEquals("vegetarian", result.getRecords().get(0).getValue());
        // vegan sorts after vegetarian in descending order, so t1 is second.
        assertEquals("t1", result.getRecords().get(1).getId());

        TagFilterImpl byIds = new TagFilterImpl();
        byIds.id = new String[] {"t3"};
        // A null sort order is accepted, and the id filter alone, without live, returns the row
        // that is not live.
        assertEquals("spicy", mapper.searchTags(null, byIds).getRecords().get(0).getValue());
    }
}
