package app.serial;

import conversation.model.SerializerFactory;

/**
 * Subclasses share one serializer, reached through Companion.serializer() and set up when the
 * class loads.
 */
// Serialized through Companion.serializer() below (a sealed serializer over the request bodies), not by annotation.
public abstract class SealedSerialBase {
    public static final SerializerHolder Companion;
    public static final Object serializerLazy;

    static {
        SerializerHolder serializerHolder = new SerializerHolder();
        Companion = serializerHolder;
        serializerLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(2));
    }

    public SealedSerialBase() {
    }

    /**
     * The int argument is ignored.
     */
    public SealedSerialBase(int seen) {
    }

    public static final class SerializerHolder {
        public final kotlinx.serialization.KSerializer<SealedSerialBase> serializer() {
            return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) SealedSerialBase.serializerLazy).getValue();
        }
    }
}
