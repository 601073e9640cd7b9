/*
 * Keeps the suspended state of a findResponse step of HttpCache, with cachedResponse held across
 * suspension and result and label tracking resumption. invokeSuspend stores the resumed value,
 * sets the sign bit of label, and re-enters httpCache.c with null for the other arguments.
 */
package http.cache;

import io.ktor.client.plugins.cache.HttpCache;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.ktor.client.plugins.cache.HttpCache", f = "HttpCache.kt", l = {311, 316}, m = "findResponse")
public final class FindResponseContinuation extends ContinuationImpl {
    public CachedResponseHolder cachedResponse;
    public final HttpCache cache;
    public Object result;
    public int label;

    public FindResponseContinuation(HttpCache cache, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.cache = cache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets only the sign bit, so the low bits of label are left unchanged.
        this.label |= Integer.MIN_VALUE;
        HttpCache httpCache = this.cache;
        HttpCache.Companion companion = HttpCache.Companion;
        return httpCache.c(null, null, null, null, this);
    }
}
