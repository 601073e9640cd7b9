package app.serial;

import conversation.model.DocumentsFragmentComponent;

/**
 * INSTANCE and the holder read by serializer() are both set once, in this static block.
 */
@on.j
public final class SerialObject extends SerialBase {
    public static final SerialObject INSTANCE;
    public static final Object objectSerializerLazy;

    static {
        SerialObject serialObject = new SerialObject();
        INSTANCE = serialObject;
        objectSerializerLazy = qj.l_2.a(qj.m_2.PUBLICATION, new DocumentsFragmentComponent(3));
    }

    public final on.c<SerialObject> serializer() {
        return (on.c) ((qj.k) objectSerializerLazy).getValue();
    }
}
