/*
 * Supplies the KSerializer of T for a given KClass.
 */
package serialization.internal;

import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;

public interface SerializerProvider<T> {

    public KSerializer<T> serializerFor(KClass<Object> kClass);
}
