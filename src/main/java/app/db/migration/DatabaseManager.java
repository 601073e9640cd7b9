package app.db.migration;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shares one writable database by counting references, so every acquire must be paired with
 * exactly one release.
 */
public final class DatabaseManager {
    public static DatabaseManager instance;
    /**
     * helper must be set before the first acquire, or acquire throws NullPointerException.
     */
    public static SQLiteOpenHelper helper;

    public SQLiteDatabase database;
    public final AtomicInteger refCount = new AtomicInteger();

    /**
     * Retrieves the singleton instance of the database manager.
     * @return the singleton instance of DatabaseManager
     * @throws IllegalStateException if the instance has not been initialized
     */
    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(DatabaseManager.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    /**
     * When the count reaches 0 the database is closed, and the next acquire reopens it through
     * helper.
     */
    public final synchronized void release() {
        // Closes the database once the last reference is released
        if (refCount.decrementAndGet() == 0) {
            database.close();
        }
    }

    /**
     * Acquires a writable SQLite database instance.
     * Increments the reference count and opens the database on the first acquisition.
     * @return a SQLiteDatabase instance
     */
    public final synchronized SQLiteDatabase acquire() {
        // The first acquirer after a close, or any acquirer after a failed open, opens the database
        // and turns on write-ahead logging; later acquirers share the same object.
        if (refCount.incrementAndGet() == 1 || database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
            database.enableWriteAheadLogging();
        }
        return database;
    }
}
