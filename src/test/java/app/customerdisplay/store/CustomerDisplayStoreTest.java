/*
 * Exercises the customer display writer and reader, the image manager and retriever, and the
 * feature store. Each test gets fresh tables, made by CustomerDisplayMigration.migrate on an
 * in-memory database. Displays are looked up through a ValueFilter whose key field carries a
 * pairing code and whose value field carries ids. Images are found and updated through a
 * MultipartPayload whose data field carries the live state. The checks cover the lossy storage of
 * lastUpdate, an empty id array matching nothing, and a feature row linked to a stored display.
 */
package app.customerdisplay.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import app.db.migration.CustomerDisplayMigration;
import app.result.QueryResult;
import com.torvifen.cassanova.dal.customerdisplay.entity.impl.DAOCustomerDisplayFeatureImpl;
import com.torvifen.cassanova.dal.customerdisplay.entity.impl.DAOCustomerDisplayImpl;
import com.torvifen.cassanova.dal.customerdisplay.entity.impl.DAOImageImpl;
import app.conversation.rest.MultipartPayload;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import query.filter.ValueFilter;

@RunWith(RobolectricTestRunner.class)
public class CustomerDisplayStoreTest {

    private SQLiteDatabase database;

    @Before
    public void createTables() {
        database = SQLiteDatabase.create(null);
        CustomerDisplayMigration.migrate(database);
    }

    @After
    public void close() {
        database.close();
    }

    /**
     * Every display gets clock 7, live true and a lastUpdate of 12_345 ms; kept as 12 whole
     * seconds, that time reads back as 12_000.
     */
    private static DAOCustomerDisplayImpl display(String id, String pairingCode) {
        DAOCustomerDisplayImpl display = new DAOCustomerDisplayImpl(7L, new Date(12_345L), true);
        display.setId(id).setDescription("Counter " + id).setPairingCode(pairingCode);
        return display;
    }

    @Test
    public void storedDisplayIsReadBackByPairingCode() throws Exception {
        CustomerDisplayWriter writer = new CustomerDisplayWriter(database);
        writer.insert(display("a", "1234"));
        // The two displays have different pairing codes, so the lookup by 9876 must pick b alone.
        writer.insert(display("b", "9876"));

        ValueFilter byCode = new ValueFilter();
        // key holds the pairing code, not an id.
        byCode.key = "9876";
        QueryResult result = new CustomerDisplayReader(database).find(null, null, byCode);

        assertEquals(Integer.valueOf(1), result.count);
        DAOCustomerDisplayImpl read = (DAOCustomerDisplayImpl) result.records.get(0);
        assertEquals("b", read.getId());
        assertEquals("Counter b", read.getDescription());
        assertEquals(Long.valueOf(7L), read.getClock());
        // lastUpdate is stored in whole seconds.
        assertEquals(12_000L, read.getLastUpdate().getTime());
        assertEquals(Boolean.TRUE, read.getLive());
    }

    @Test
    public void emptyIdListMatchesNoDisplay() throws Exception {
        new CustomerDisplayWriter(database).insert(display("a", "1234"));
        ValueFilter noIds = new ValueFilter();
        // An empty id array yields no records rather than every display; display a is stored, so a
        // filter that matched all rows would return it.
        noIds.value = new String[0];
        assertTrue(new CustomerDisplayReader(database).find(null, null, noIds).records.isEmpty());
    }

    @Test
    public void liveImageIsFoundAndUpdatedByItsLiveState() throws Exception {
        ImageManager images = new ImageManager(database);
        images.insert(new DAOImageImpl(1L, new Date(12_345L), true).setId("i").setImageUrl("http://shop/a.png"));
        MultipartPayload live = new MultipartPayload();
        // data set to TRUE filters on the live state, which the inserted image has.
        live.data = Boolean.TRUE;

        assertEquals(1, new ImageRetriever(database).query(null, null, live).records.size());
        // The same live filter chooses the row to update; the replacement has clock 2 and a new
        // URL, and the count of 1 is the single live image.
        assertEquals(Integer.valueOf(1), images.update(live,
                new DAOImageImpl(2L, new Date(12_345L), true).setId("i").setImageUrl("http://shop/b.png"), null));
    }

    @Test
    public void featureOfADisplayIsStored() throws Exception {
        // Display a is stored first, and the feature points at it through idCustomerDisplay.
        new CustomerDisplayWriter(database).insert(display("a", "1234"));
        DAOCustomerDisplayFeatureImpl feature = new DAOCustomerDisplayFeatureImpl()
                .setId("f").setIdCustomerDisplay("a").setFeature("QR").setClock(1L).setLastUpdate(new Date()).setLive(true);
        new CustomerDisplayFeatureStore(database).insert(feature);
        // Counting in SQL bypasses every reader, so this checks only that a row with feature QR
        // reached the table.
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(database, "customer_display_feature", "feature = 'QR'"));
    }
}
