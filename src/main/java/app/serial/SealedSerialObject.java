package app.serial;

import conversation.model.DefaultFactory;

/**
 * Single shared instance; its serializer holder is created with it when the class loads and read
 * through serializer().
 */
@on.j
public final class SealedSerialObject extends SealedSerialBase {
    public static final SealedSerialObject INSTANCE;
    public static final Object objectSerializerLazy;

    static {
        SealedSerialObject sealedSerialObject = new SealedSerialObject();
        INSTANCE = sealedSerialObject;
        objectSerializerLazy = qj.l_2.a(qj.m_2.PUBLICATION, new DefaultFactory(2));
    }

    public final on.c<SealedSerialObject> serializer() {
        return (on.c) ((qj.k) objectSerializerLazy).getValue();
    }
}
