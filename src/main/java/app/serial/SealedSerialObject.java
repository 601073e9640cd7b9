/*
 * Single shared subtype of SealedSerialBase. Its serializer() builds the KSerializer from
 * DefaultFactory(2) on first call. In PUBLICATION mode, concurrent first calls may each run the
 * factory, but all callers then see one stored value.
 */
package app.serial;

import conversation.model.DefaultFactory;

@kotlinx.serialization.Serializable
public final class SealedSerialObject extends SealedSerialBase {
    public static final SealedSerialObject INSTANCE;
    public static final Object objectSerializerLazy;

    static {
        SealedSerialObject sealedSerialObject = new SealedSerialObject();
        INSTANCE = sealedSerialObject;
        objectSerializerLazy = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.PUBLICATION, new DefaultFactory(2));
    }

    public final kotlinx.serialization.KSerializer<SealedSerialObject> serializer() {
        return (kotlinx.serialization.KSerializer) ((kotlin.Lazy) objectSerializerLazy).getValue();
    }
}
