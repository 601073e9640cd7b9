/*
 * Runs maintenance on a DiskLruCache while holding the cache's lock. It first trims the cache,
 * then rebuilds the journal when the cache reports that a rebuild is needed. Each failure is
 * recorded in a flag instead of being thrown.
 */
package app.diskcache;

import java.io.IOException;

import okio.Okio;

import logging.BaseProcedure;

public final class CleanupTask extends BaseProcedure {

    public final DiskLruCache cache;

    public CleanupTask(DiskLruCache diskLruCache, String str) {
        super(str, true);
        this.cache = diskLruCache;
    }

    @Override
    public final long runOnce() {
        DiskLruCache diskLruCache = this.cache;
        synchronized (diskLruCache) {
            // An uninitialized or closed cache is left untouched.
            if (!diskLruCache.initialized || diskLruCache.closed) {
                return -1L;
            }
            try {
                diskLruCache.trimToSize();
            } catch (IOException e) {
                // A failed trim does not stop the journal check that follows.
                diskLruCache.mostRecentTrimFailed = true;
            }
            try {
                if (diskLruCache.journalRebuildRequired()) {
                    diskLruCache.rebuildJournal();
                    // The redundant-operation count resets only after a rebuild succeeds.
                    diskLruCache.redundantOpCount = 0;
                }
            } catch (IOException e) {
                // Keep running with a writer that discards everything
                diskLruCache.mostRecentRebuildFailed = true;
                diskLruCache.journalWriter = Okio.buffer(Okio.blackhole());
            }
            // Returns -1L on every path.
            return -1L;
        }
    }

}
