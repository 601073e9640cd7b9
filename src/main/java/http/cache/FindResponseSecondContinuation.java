/*
 * Keeps the suspended state of a second findResponse step of HttpCache, with L$0, L$1 and
 * cachedResponse held across suspension. invokeSuspend stores the resumed value, sets the sign bit
 * of label, and re-enters HttpCache.b with this object as its continuation.
 */
package http.cache;

import io.ktor.client.plugins.cache.HttpCache;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.ktor.client.plugins.cache.HttpCache", f = "HttpCache.kt", l = {328, 328}, m = "findResponse")
public final class FindResponseSecondContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public CachedResponseHolder cachedResponse;
    public final HttpCache cache;
    public Object result;
    public int label;

    public FindResponseSecondContinuation(HttpCache cache, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.cache = cache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets only the sign bit, so the low bits of label are left unchanged.
        this.label |= Integer.MIN_VALUE;
        HttpCache httpCache = this.cache;
        return HttpCache.b(httpCache, null, null, this);
    }
}
