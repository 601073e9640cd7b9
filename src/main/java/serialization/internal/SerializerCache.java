/*
 * Concurrent map that caches qj.r_2 values keyed by TypeProjection lists. The lists compare by
 * contents, so a key list must not change once stored.
 */
package serialization.internal;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.List;

import kotlinx.serialization.KSerializer;

public final class SerializerCache<T> {

    public final ConcurrentHashMap<List<TypeProjection>, qj.r_2<KSerializer<T>>>
            cache = new ConcurrentHashMap<>();
}
