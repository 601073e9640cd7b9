/*
 * Wraps a cache entry's source so that closing it releases one hold on the entry, with the
 * bookkeeping done under the cache lock.
 */
package app.diskcache;

import java.io.IOException;

import okio.ForwardingSource;
import okio.Source;

import kotlin.Unit;

public final class SnapshotSource extends ForwardingSource {

    public final DiskLruCache cache;
    public final DiskLruCache.Entry entry;
    public boolean closed;

    public SnapshotSource(Source source, DiskLruCache diskLruCache, DiskLruCache.Entry entry) {
        super(source);
        this.cache = diskLruCache;
        this.entry = entry;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        // super.close runs on every call, but the count drops only on the first close. Repeated
        // closes therefore cannot push lockingSourceCount below the number of sources still open.
        if (this.closed) {
            return;
        }
        this.closed = true;
        DiskLruCache diskLruCache = this.cache;
        DiskLruCache.Entry entry = this.entry;
        synchronized (diskLruCache) {
            // The last open source of a zombie entry removes it from the cache
            int count = entry.lockingSourceCount - 1;
            entry.lockingSourceCount = count;
            // Removal waits until the count reaches 0. For example, with two sources open on a
            // zombie entry, the first close leaves 1 and the entry stays.
            if (count == 0 && entry.zombie) {
                diskLruCache.removeEntry(entry);
            }
            Unit unitValue = Unit.INSTANCE;
        }
    }

}
