package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's shared executors: background runs work off the caller's thread, one task at a time,
 * in the order it was handed in (SyncRepository runs the tasks queued for after a sync there).
 */
public final class AppExecutors {

    private static AppExecutors instance;

    public final Executor background = Executors.newSingleThreadExecutor();

    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }
}
