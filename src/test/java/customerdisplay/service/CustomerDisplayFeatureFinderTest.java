/*
 * Runs CustomerDisplayFeatureFinder over an in-memory SQLite database that
 * CustomerDisplayMigration sets up. It checks that filtering by display id returns only that
 * display's features. Rows go in through CustomerDisplayFeatureStore, and the finder reads them
 * back through a CustomerDisplayFeatureReader on the same database.
 */
package customerdisplay.service;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import app.customerdisplay.store.CustomerDisplayFeatureReader;
import app.customerdisplay.store.CustomerDisplayFeatureStore;
import app.db.migration.CustomerDisplayMigration;
import com.torvifen.cassanova.bl.customerdisplay.entity.CustomerDisplayFeature;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.CustomerDisplayFeatureFilterImpl;
import com.torvifen.cassanova.dal.customerdisplay.entity.impl.DAOCustomerDisplayFeatureImpl;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import paging.PagedResult;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomerDisplayFeatureFinderTest {

    private SQLiteDatabase database;

    @Before
    public void createTables() {
        // A null path gives an in-memory database, so each test starts empty and nothing survives
        // close().
        database = SQLiteDatabase.create(null);
        CustomerDisplayMigration.migrate(database);
    }

    @After
    public void close() {
        database.close();
    }

    /**
     * Every stored feature is live, with clock 1 and the current time, so rows differ only in id,
     * display and feature name.
     */
    private void storeFeature(String id, String display, String feature) throws Exception {
        new CustomerDisplayFeatureStore(database).insert(new DAOCustomerDisplayFeatureImpl()
                .setId(id).setIdCustomerDisplay(display).setFeature(feature).setClock(1L).setLastUpdate(new Date()).setLive(true));
    }

    @Test
    public void findsOnlyTheFeaturesOfTheGivenDisplays() throws Exception {
        storeFeature("f1", "a", "QR");
        storeFeature("f2", "b", "SLIDESHOW");
        // Two of the three features, f1 and f3, belong to display a.
        storeFeature("f3", "a", "RECEIPT");

        CustomerDisplayFeatureFilterImpl filter = new CustomerDisplayFeatureFilterImpl();
        filter.idCustomerDisplays = new String[] {"a"};
        // The first two arguments are null, so the filter alone narrows the result.
        PagedResult result = new CustomerDisplayFeatureFinder(new CustomerDisplayFeatureReader(database)).find(null, null, filter);

        // The count is 2, and the loop confirms that the row of display b is not among the
        // records.
        assertEquals(Integer.valueOf(2), result.totalCount);
        for (Object record : result.records) {
            assertEquals("a", ((CustomerDisplayFeature) record).getIdCustomerDisplay());
        }
    }
}
