/*
 * Checks SettingsRetriever and SettingWriter against an in-memory settings table. It is seeded
 * with three rows that differ in key, device, local, live and clock but share one lastUpdate.
 * Queries go through retrieveSettings, whose five arguments the tests use as two paging values, a
 * FieldSelection, a SortOrder and QueryOptions. Updates go through SettingWriter.update with
 * QueryOptions and a FieldSelection. The tests show how seconds in lastUpdate become Dates, that
 * unselected fields are left out on read and on write, and that a negative paging value is
 * rejected.
 */
package app.cursor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

import com.torvifen.cassanova.app.dal.settings.entity.DAOSetting;
import com.torvifen.cassanova.app.dal.settings.entity.impl.DAOSettingImpl;

import java.util.Date;

import memo.QueryOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings rows read by SettingsRetriever and changed by SettingWriter. */
@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        // The table has no primary key and id is INTEGER, so SQLite stores the quoted ids '1' to
        // '3' as numbers; the retriever still returns them as the strings checked below.
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE settings(id INTEGER NOT NULL,key TEXT NOT NULL,value TEXT,device INTEGER NOT NULL,"
                + "local INTEGER NOT NULL,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        // CURRENCY is live with clock 10, CASH_FLOW is a live device setting with clock 20, and
        // LANGUAGE is local and not live with clock 30. Every lastUpdate is 1700000000 seconds,
        // which reads back as the Date of 1_700_000_000_000 ms.
        db.execSQL("INSERT INTO settings VALUES ('1','CURRENCY','EUR',0,0,1,10,1700000000)");
        db.execSQL("INSERT INTO settings VALUES ('2','CASH_FLOW','on',1,0,1,20,1700000000)");
        db.execSQL("INSERT INTO settings VALUES ('3','LANGUAGE','it',0,1,0,30,1700000000)");
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Casts the record at index to DAOSetting and returns its key, so a wrong type or a short list
     * fails the test.
     */
    private static String key(QueryResult result, int index) {
        return ((DAOSetting) result.records.get(index)).getKey();
    }

    @Test
    public void settingsAreFoundByKeyAndPaged() throws AppException {
        SettingsRetriever retriever = new SettingsRetriever(db);
        QueryOptions byKey = new QueryOptions();
        byKey.keys = new String[] {"CASH_FLOW"};
        QueryResult cashFlow = retriever.retrieveSettings(null, null, null, null, byKey);
        assertEquals(Integer.valueOf(1), cashFlow.count);
        DAOSetting setting = (DAOSetting) cashFlow.records.get(0);
        assertEquals("on", setting.getValue());
        // device 1 in the row reads back as Boolean.TRUE.
        assertEquals(Boolean.TRUE, setting.getDevice());
        assertEquals(new Date(1_700_000_000_000L), setting.getLastUpdate());

        SortOrder byKeyName = new SortOrder();
        byKeyName.put("key", 1);
        // Sorted by key ascending, the rows are CASH_FLOW, CURRENCY, LANGUAGE. The two leading
        // arguments of 1 give a one-record page at position 1, which is CURRENCY, while count
        // stays 3, the number of matches before paging.
        QueryResult page = retriever.retrieveSettings(1, 1, null, byKeyName, null);
        assertEquals(Integer.valueOf(3), page.count);
        assertEquals(1, page.records.size());
        assertEquals("CURRENCY", key(page, 0));

        QueryOptions live = new QueryOptions();
        live.live = true;
        // live drops LANGUAGE, and clockFrom drops CURRENCY because its clock of 10 is below 15,
        // leaving CASH_FLOW with clock 20.
        live.clockFrom = 15L;
        assertEquals("CASH_FLOW", key(retriever.retrieveSettings(null, null, null, null, live), 0));

        // A negative first paging value raises AppException instead of returning rows.
        assertThrows(AppException.class, () -> retriever.retrieveSettings(-1, null, null, null, null));
    }

    @Test
    public void settingsAreFoundAndUpdatedByTheirLastUpdate() throws AppException {
        SettingsRetriever retriever = new SettingsRetriever(db);
        QueryOptions byTime = new QueryOptions();
        byTime.timestamp = new Date(1_700_000_000_000L);
        // All three rows store the same lastUpdate second, so a timestamp equal to it matches
        // every row.
        assertEquals(Integer.valueOf(3), retriever.retrieveSettings(null, null, null, null, byTime).count);

        DAOSettingImpl change = new DAOSettingImpl("9", "CURRENCY", "CHF", false, false, 99L, new Date(), true);
        FieldSelection valueOnly = new FieldSelection();
        valueOnly.put("value", true);
        // Only value is selected, so the update touches the three rows matched by time and returns
        // 3.
        assertEquals(Integer.valueOf(3), new SettingWriter(db).update(byTime, change, valueOnly));
    }

    @Test
    public void updateChangesOnlyTheSelectedValue() throws AppException {
        QueryOptions byKey = new QueryOptions();
        byKey.keys = new String[] {"CURRENCY"};
        DAOSettingImpl change = new DAOSettingImpl("9", "CURRENCY", "CHF", false, false, 99L, new Date(), true);
        FieldSelection valueOnly = new FieldSelection();
        valueOnly.put("value", true);

        // The change carries id 9, clock 99 and live true, but only value is selected.
        assertEquals(Integer.valueOf(1), new SettingWriter(db).update(byKey, change, valueOnly));

        DAOSetting read = (DAOSetting) new SettingsRetriever(db).retrieveSettings(null, null, null, null, byKey).records.get(0);
        assertEquals("CHF", read.getValue());
        // Id 1 and clock 10 come from the stored row, so the change's id and clock were not
        // written.
        assertEquals("1", read.getId());
        assertEquals(Long.valueOf(10), read.getClock());
        FieldSelection keyOnly = new FieldSelection();
        keyOnly.put("key", true);
        // With only key selected, the retriever leaves value null on the setting it reads.
        assertNull(((DAOSetting) new SettingsRetriever(db).retrieveSettings(null, null, keyOnly, null, byKey).records.get(0)).getValue());
    }
}
