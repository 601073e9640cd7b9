/*
 * Immutable wrapper that stores one KSerializer so it can be passed around as a single object.
 */
package serialization.internal;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder<T> {

    public final KSerializer<T> serializer;

    public SerializerHolder(KSerializer<T> kSerializer) {
        this.serializer = kSerializer;
    }
}
