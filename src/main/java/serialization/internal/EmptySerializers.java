/*
 * One shared zero-length KSerializer array that callers can reuse instead of allocating a new one.
 */
package serialization.internal;

import kotlinx.serialization.KSerializer;

public final class EmptySerializers {

    public static final KSerializer<?>[] EMPTY_SERIALIZER_ARRAY = new KSerializer[0];
}
