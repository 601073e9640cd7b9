/*
 * Drives the process-wide DatabaseManager by putting a new instance and a small SQLiteOpenHelper
 * into its static fields, then checks its acquire and release counting. acquire hands out one
 * shared SQLiteDatabase with write-ahead logging on. release closes that database only once every
 * acquire has been matched. A later acquire opens it again, including after an earlier open threw.
 */
package app.db.migration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The one shared connection: opened by the first acquire, closed by the last release. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    @After
    public void reset() {
        // instance and helper are static, so clearing them keeps one test's manager and helper out
        // of the next test.
        DatabaseManager.instance = null;
        DatabaseManager.helper = null;
    }

    @Test
    public void sharesOneConnectionUntilTheLastRelease() {
        DatabaseManager.instance = new DatabaseManager();
        // A file database with one table created on first open; at version 1 onUpgrade has nothing
        // to do.
        DatabaseManager.helper = new SQLiteOpenHelper(ApplicationProvider.getApplicationContext(), "p01-test.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE t(id TEXT PRIMARY KEY)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        DatabaseManager manager = DatabaseManager.getInstance();
        SQLiteDatabase first = manager.acquire();
        SQLiteDatabase second = manager.acquire();
        assertSame(first, second);
        // The helper above never turns on write-ahead logging, so this checks that the manager's
        // open does.
        assertTrue(first.isWriteAheadLoggingEnabled());
        manager.release();
        // Two acquires against one release leave one holder, so the database stays open.
        assertTrue(first.isOpen());
        manager.release();
        assertFalse(first.isOpen());
        // The next acquire opens the database again.
        SQLiteDatabase reopened = manager.acquire();
        assertTrue(reopened.isOpen());
        manager.release();
    }

    @Test
    public void anAcquireAfterAFailedOpenOpensTheDatabase() {
        DatabaseManager.instance = new DatabaseManager();
        // A one-element array lets the anonymous helper change the flag, because captured locals
        // must be effectively final.
        final boolean[] failed = {false};
        DatabaseManager.helper = new SQLiteOpenHelper(ApplicationProvider.getApplicationContext(), "p01-fail.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                if (!failed[0]) {
                    failed[0] = true;
                    // Only the first open fails; SQLiteOpenHelper records the version only after
                    // onCreate completes, so the next open calls onCreate again.
                    throw new IllegalStateException("disk full");
                }
                db.execSQL("CREATE TABLE t(id TEXT PRIMARY KEY)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        DatabaseManager manager = DatabaseManager.getInstance();
        try {
            // The exception from onCreate reaches the caller; catching it lets the retry below
            // run.
            manager.acquire();
        } catch (IllegalStateException expected) {
        }
        SQLiteDatabase db = manager.acquire();
        assertTrue(db.isOpen());
        // The insert succeeds only if the retried open ran onCreate and created t.
        db.execSQL("INSERT INTO t VALUES('a')");
    }
}
