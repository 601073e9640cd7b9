/*
 * Abstract base whose Companion.serializer() returns a KSerializer built on first use from
 * ModelSerializerProvider(1). The lazy holder uses PUBLICATION mode, so concurrent first calls may
 * run the provider more than once, but only one result is kept.
 */
package app.serial;

import conversation.model.ModelSerializerProvider;

@on.j
public abstract class SerialAbstractBase {
    public static final SerializerHolder Companion;
    public static final Object serializerLazy;

    static {
        SerializerHolder serializerHolder = new SerializerHolder();
        Companion = serializerHolder;
        serializerLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new ModelSerializerProvider(1));
    }

    public static final class SerializerHolder {
        public final kotlinx.serialization.KSerializer<SerialAbstractBase> serializer() {
            return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) SerialAbstractBase.serializerLazy).getValue();
        }
    }
}
