/*
 * Singleton subtype of SerialBase with its own serializer(), built lazily from
 * DocumentsFragmentComponent(3) on first call and reused after that. Under contention, the
 * PUBLICATION lazy may run that factory more than once.
 */
package app.serial;

import conversation.model.DocumentsFragmentComponent;

@on.j
public final class SerialObject extends SerialBase {
    public static final SerialObject INSTANCE;
    public static final Object objectSerializerLazy;

    static {
        SerialObject serialObject = new SerialObject();
        INSTANCE = serialObject;
        objectSerializerLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new DocumentsFragmentComponent(3));
    }

    public final kotlinx.serialization.KSerializer<SerialObject> serializer() {
        return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) objectSerializerLazy).getValue();
    }
}
