package app.serial;

import conversation.model.SerializerFactory;

/**
 * Subclasses share one serializer, reached through Companion.serializer() and set up when the
 * class loads.
 */
@on.j
public abstract class SealedSerialBase {
    public static final SerializerHolder Companion;
    public static final Object serializerLazy;

    static {
        SerializerHolder serializerHolder = new SerializerHolder();
        Companion = serializerHolder;
        serializerLazy = qj.l_2.a(qj.m_2.PUBLICATION, new SerializerFactory(2));
    }

    public SealedSerialBase() {
    }

    /**
     * The int argument is ignored.
     */
    public SealedSerialBase(int seen) {
    }

    public static final class SerializerHolder {
        public final on.c<SealedSerialBase> serializer() {
            return (on.c) ((qj.k) SealedSerialBase.serializerLazy).getValue();
        }
    }
}
