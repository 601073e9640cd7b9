/*
 * Checks the storage core under Robolectric against a throwaway SQLite file that holds only the
 * settings and sync_clock_info tables. setUp builds the static holders in dependency order: first
 * the helper and DatabaseManager, then ClockManager and SyncStatusManager, and last a
 * StorageManager injected with those same instances. tearDown clears every holder and deletes the
 * file, so each test starts from empty tables. The tests that touch the database acquire it
 * through db() and release it in a finally block, so each acquire is matched by a release even
 * when an assertion fails.
 */
package com.torvifen.cassanova.bl.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import app.db.migration.DatabaseManager;
import app.settings2.SettingKey;

import com.torvifen.cassanova.app.db.settings.entity.CurrencyRoundingSettingValue;
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl;
import com.torvifen.cassanova.manager.LanguageManager;
import com.torvifen.cassanova.sync.bl.ClockManager;
import com.torvifen.cassanova.sync.bl.SyncStatusManager;
import com.torvifen.cassanova.sync.bl.SyncStatusManagerInjector;
import com.torvifen.cassanova.tracker.logger.LoggerExceptionTracker;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The storage core as AppComponent joins it: the clocks written entities take, the settings read
 * from the database and the sync status the sync screens observe.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageManagerTest {

    private Context context;
    private StorageManager storageManager;
    private SyncStatusManager syncStatusManager;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        // The two tables as AppDatabaseHelper creates them.
        DatabaseManager.helper = new SQLiteOpenHelper(context, "p13-test.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE settings(id INTEGER NOT NULL,key TEXT NOT NULL,value TEXT,device INTEGER NOT NULL,"
                        + "local INTEGER NOT NULL,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE sync_clock_info(id TEXT,clientClock INTEGER NOT NULL,currentHistoryClock INTEGER NOT NULL,"
                        + "serverClock INTEGER NOT NULL,syncedHistoryClock INTEGER NOT NULL)");
            }

            // Left empty because the version stays at 1 on a new file, so an upgrade never happens
            // here.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        DatabaseManager.instance = new DatabaseManager();
        // ClockManager is built after DatabaseManager because its clocks live in sync_clock_info,
        // which the first test reads back through a second ClockManager.
        ClockManager.instance = new ClockManager();
        syncStatusManager = new SyncStatusManager();
        // The context is injected before the manager is published; the third test receives its
        // status broadcasts through LocalBroadcastManager on this same context.
        SyncStatusManagerInjector.injectMContext(syncStatusManager, context);
        SyncStatusManager.instance = syncStatusManager;
        storageManager = new StorageManager();
        // StorageManager gets the very instances published as holders, so clock changes made
        // through ClockManager.getInstance() are what resolveClock sees.
        StorageManagerInjector.injectMClockManager(storageManager, ClockManager.instance);
        StorageManagerInjector.injectMSyncStatusManager(storageManager, syncStatusManager);
        StorageManagerInjector.injectMExceptionTracker(storageManager, new LoggerExceptionTracker());
        StorageManager.instance = storageManager;
    }

    @After
    public void tearDown() {
        // Holders are nulled so no manager, or the database it holds, carries over into the next
        // test.
        StorageManager.instance = null;
        ClockManager.instance = null;
        SyncStatusManager.instance = null;
        DatabaseManager.instance = null;
        context.deleteDatabase("p13-test.db");
    }

    /**
     * Every caller must pair this with DatabaseManager.getInstance().release().
     */
    private SQLiteDatabase db() {
        return DatabaseManager.getInstance().acquire();
    }

    @Test
    public void localWritesTakeTheClientClockUntilASyncMovesItOn() {
        TaxImpl tax = new TaxImpl();
        // 77 differs from any client clock the test reaches, so the assertions can tell which
        // source resolveClock used: false gives the client clock, true gives the entity's own
        // clock.
        tax.setClock(77L);
        SQLiteDatabase db = db();
        try {
            // A new database starts at client clock 1.
            assertEquals(Long.valueOf(1L), storageManager.resolveClock(false, tax, db, "tax"));
            // What the server sent keeps its own clock.
            assertEquals(Long.valueOf(77L), storageManager.resolveClock(true, tax, db, "tax"));

            // The client clock moves from 1 to 2. The server clock set to 500 does not feed local
            // writes, so resolveClock(false) gives 2, not 500.
            ClockManager.getInstance().increaseClientClock();
            ClockManager.getInstance().updateServerClock(500L);
            assertEquals(Long.valueOf(2L), storageManager.resolveClock(false, tax, db, "tax"));
        } finally {
            DatabaseManager.getInstance().release();
        }
        // The clocks are stored: a new manager reads them back.
        ClockManager reread = new ClockManager();
        // Read after release: a fresh ClockManager finds client 2 and server 500, which shows both
        // were written to the table.
        assertEquals(Long.valueOf(2L), reread.getSyncClockInfo().getClientClock());
        assertEquals(Long.valueOf(500L), reread.getSyncClockInfo().getServerClock());
    }

    @Test
    public void settingsAreReadAsTheirValueClassWhileLive() throws Exception {
        SQLiteDatabase db = db();
        try {
            // With no row for the key, null comes back rather than a default value.
            assertNull(storageManager.loadSettingValue(db, SettingKey.CurrencyRounding.INSTANCE));
            // Columns in order are id, key, value, device, local, live, clock, lastUpdate; this
            // row has live = 1.
            db.execSQL("INSERT INTO settings VALUES(1,'CURRENCY_ROUNDING','{\"enabled\":true}',0,0,1,1,0)");
            // Same key layout, but the sixth column is 0, so this row counts as deleted.
            db.execSQL("INSERT INTO settings VALUES(2,'LANGUAGE','{\"availableLanguages\":[{\"language\":\"it\",\"country\":\"IT\"}]}',0,0,0,1,0)");
            // The stored JSON is parsed into the value class that belongs to the key, which is why
            // the cast holds.
            CurrencyRoundingSettingValue rounding =
                    (CurrencyRoundingSettingValue) storageManager.loadSettingValue(db, SettingKey.CurrencyRounding.INSTANCE);
            assertTrue(rounding.getEnabled());
            // A deleted (not live) setting reads as none.
            assertNull(storageManager.loadSettingValue(db, SettingKey.Language.INSTANCE));
        } finally {
            DatabaseManager.getInstance().release();
        }
        // Without a stored language the app's languages fall back to the current locale's.
        assertEquals(1, LanguageManager.getLanguageCodes().size());
    }

    @Test
    public void syncStatusIsBroadcastOnEveryChange() {
        // onReceive runs on the main looper, the same thread as the test, so a plain list is
        // enough.
        final List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(SyncStatusManager.Events.ON_UPDATE));

        syncStatusManager.setInProgress();
        assertTrue(SyncStatusManager.getInstance().isInProgress());
        // setError both clears the in-progress flag and records code 4.
        syncStatusManager.setError(4);
        // Local broadcasts are posted to the main looper; without idling it, received would still
        // be empty.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(syncStatusManager.isInProgress());
        assertEquals(Integer.valueOf(4), syncStatusManager.getStatus().errorCode);
        // One broadcast per change: setInProgress and setError.
        assertEquals(2, received.size());
        // setCompleted clears the error code. Its broadcast is not counted because the looper is
        // not idled again.
        syncStatusManager.setCompleted();
        assertNull(syncStatusManager.getStatus().errorCode);
    }
}
