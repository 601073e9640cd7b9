/*
 * Keeps the suspended state of the findAndRefresh step of HttpCache. The L$ slots and cacheEntry
 * hold values across suspension, and result and label track how it resumes. invokeSuspend stores
 * the resumed value, sets the sign bit of label, and re-enters HttpCache.a with this object as its
 * continuation.
 */
package http.cache;

import io.ktor.client.plugins.cache.HttpCache;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import storage.CacheEntry;

@DebugMetadata(c = "io.ktor.client.plugins.cache.HttpCache", f = "HttpCache.kt", l = {298, 300}, m = "findAndRefresh")
public final class FindAndRefreshContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public CacheEntry cacheEntry;
    public Object L$4;
    public final HttpCache cache;
    public Object result;
    public int label;

    public FindAndRefreshContinuation(HttpCache cache, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.cache = cache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the low bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        HttpCache httpCache = this.cache;
        return HttpCache.a(httpCache, null, null, this);
    }
}
