/*
 * Builds the full app schema in memory through AppDatabaseHelper.onCreate before each test and
 * closes it after. The test inserts two live currencies through AdditionalCurrencyManager. It then
 * retires one with an update that the FieldSelection limits to the live column. Finally it reads
 * back through AdditionalCurrencyRetriever, which is wired by setting its database and tableName
 * fields directly. The reads check that the retired currency drops out of a live search and that
 * its code survived the update.
 */
package app.cursor;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import app.db.migration.AppDatabaseHelper;
import app.selection.FieldSelection;

import com.torvifen.cassanova.app.dal.settings.entity.impl.DAOAdditionalCurrencyImpl;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Additional currencies in the app's additional_currency table: one retired by an update that
 * selects it by id and writes only its live column; the live search returns the other.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdditionalCurrenciesTest {

    private SQLiteDatabase db;

    @Before
    public void setUp() {
        db = SQLiteDatabase.create(null);
        new AppDatabaseHelper(ApplicationProvider.getApplicationContext(), null).onCreate(db);
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void aCurrencyRetiredByIdLeavesTheLiveSearch() throws Exception {
        AdditionalCurrencyManager manager = new AdditionalCurrencyManager(db);
        manager.insert(currency("usd", "USD", true));
        manager.insert(currency("chf", "CHF", true));

        AdditionalCurrencyFilter byId = new AdditionalCurrencyFilter();
        byId.ids = new String[]{"chf"};
        FieldSelection onlyLive = new FieldSelection();
        onlyLive.put("live", true);
        // The replacement carries code "changed" and live false, but only live is selected, so the
        // count of 1 is chf alone and its code stays CHF, as the last assertion checks.
        assertEquals(Integer.valueOf(1), manager.update(byId, currency("chf", "changed", false), onlyLive));

        AdditionalCurrencyRetriever retriever = new AdditionalCurrencyRetriever();
        retriever.database = db;
        retriever.tableName = "additional_currency";
        AdditionalCurrencyFilter live = new AdditionalCurrencyFilter();
        live.live = Boolean.TRUE;
        // With live set to TRUE only usd remains, since chf was written with live false.
        List rows = retriever.query(null, null, live).records;
        assertEquals(1, rows.size());
        assertEquals("USD", ((DAOAdditionalCurrencyImpl) rows.get(0)).code);
        // A filter on the id alone, with no live condition, still finds the retired row.
        AdditionalCurrencyFilter retired = new AdditionalCurrencyFilter();
        retired.ids = new String[]{"chf"};
        assertEquals("CHF", ((DAOAdditionalCurrencyImpl) retriever.query(null, null, retired).records.get(0)).code);
    }

    /**
     * Every currency gets the same rate, decimals, clock and update time; only id, code, name and
     * the live flag differ between calls.
     */
    private static DAOAdditionalCurrencyImpl currency(String id, String code, boolean live) {
        DAOAdditionalCurrencyImpl currency = new DAOAdditionalCurrencyImpl(1L, new Date(1_700_000_000_000L), live);
        currency.id = id;
        currency.rate = new BigDecimal("1.08");
        currency.code = code;
        currency.name = code;
        currency.numberOfDecimals = 2;
        currency.local = false;
        return currency;
    }
}
