/*
 * KSerializer that also exposes the serializers of its child elements and its type parameters.
 */
package serialization.internal;

import kotlinx.serialization.KSerializer;

public interface GeneratedSerializer<T> extends KSerializer<T> {

    public KSerializer<?>[] childSerializers();

    public KSerializer<?>[] typeParametersSerializers();
}
