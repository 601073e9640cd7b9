package app.db.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A fresh install: the app's database opens at the newest version with the daily closure's tables. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseHelperTest {

    @Test
    public void aFreshDatabaseReachesTheNewestSchema() {
        AppDatabaseHelper helper = new AppDatabaseHelper(ApplicationProvider.getApplicationContext(), null);
        SQLiteDatabase db = helper.getWritableDatabase();
        assertEquals(AppDatabaseHelper.DATABASE_VERSION, db.getVersion());
        for (String table : new String[] {"reconciliation", "reconciliation_tax", "reconciliation_tax_department",
                "reconciliation_tax_payment", "table_work_shift", "table_cash_flow_movement"}) {
            try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[] {table})) {
                assertTrue(table, c.moveToFirst());
            }
        }
        // The columns the newest upgrades add are there on a fresh install too.
        assertTrue(TableMigratorKt.columnExists(db, "reconciliation", "serialNumber"));
        helper.close();
    }
}
