/*
 * Abstract base that exposes Companion.serializer(), a KSerializer created on first use from
 * SerializerFactory2(2) under PUBLICATION mode and shared by every later caller.
 */
package app.serial;

import conversation.model.SerializerFactory2;

@on.j
public abstract class SerialBase {
    public static final SerializerHolder Companion;
    public static final Object serializerLazy;

    static {
        SerializerHolder serializerHolder = new SerializerHolder();
        Companion = serializerHolder;
        serializerLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new SerializerFactory2(2));
    }

    public SerialBase() {
    }

    /**
     * The int argument is ignored; both constructors do nothing.
     */
    public SerialBase(int seen) {
    }

    public static final class SerializerHolder {
        public final kotlinx.serialization.KSerializer<SerialBase> serializer() {
            return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) SerialBase.serializerLazy).getValue();
        }
    }
}
