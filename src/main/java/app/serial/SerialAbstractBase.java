package app.serial;

import conversation.model.ModelSerializerProvider;

/**
 * All subclasses share this one serializer, reached only through Companion.serializer().
 */
@on.j
public abstract class SerialAbstractBase {
    public static final SerializerHolder Companion;
    public static final Object serializerLazy;

    static {
        SerializerHolder serializerHolder = new SerializerHolder();
        Companion = serializerHolder;
        serializerLazy = qj.l_2.a(qj.m_2.PUBLICATION, new ModelSerializerProvider(1));
    }

    public static final class SerializerHolder {
        public final on.c<SerialAbstractBase> serializer() {
            return (on.c) ((qj.k) SerialAbstractBase.serializerLazy).getValue();
        }
    }
}
