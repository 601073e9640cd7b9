/*
 * Serializer base for list-shaped collections. Encoding writes the size and then each element
 * through one element serializer. Decoding reads elements by index and puts each into a builder
 * through the subclass's insertElement.
 */
package serialization.internal;

import java.util.Iterator;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public abstract class ListLikeSerializer<Element, Collection, Builder> extends StructuredSerializerBase<Element, Collection, Builder> {

    public final KSerializer<Element> elementSerializer;

    public ListLikeSerializer(KSerializer<Element> kSerializer) {
        this.elementSerializer = kSerializer;
    }

    /**
     * Subclasses place the element at index i in their builder; within this class, readElement is
     * its only caller.
     */
    public abstract void insertElement(int i, Object builder, Object element);

    @Override
    public final void readAll(CompositeDecoder compositeDecoder, Builder builder, int i, int i2) {
        // Bulk reading needs a known count, so a negative size, meaning unknown, is rejected. With
        // start 2 and size 3, indices 2, 3 and 4 are read.
        if (i2 < 0) {
            throw new IllegalArgumentException("Size must be known in advance when using READ_ALL".toString());
        }
        for (int i3 = 0; i3 < i2; i3++) {
            readElement(compositeDecoder, i + i3, builder);
        }
    }

    @Override
    public void readElement(CompositeDecoder compositeDecoder, int i, Object builder) {
        // Decodes with no previous value (null), then hands the result to insertElement at the
        // same index.
        insertElement(i, builder, compositeDecoder.decodeSerializableElement(getDescriptor(), i, this.elementSerializer, null));
    }

    @Override
    public void serialize(Encoder encoder, Collection collection) {
        int size = collectionSize(collection);
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder compositeEncoderBeginCollection = encoder.beginCollection(descriptor, size);
        Iterator<Element> iterator = collectionIterator(collection);
        // The loop counts by the computed size rather than by the iterator, so an iterator that
        // yields fewer items throws NoSuchElementException.
        for (int i = 0; i < size; i++) {
            compositeEncoderBeginCollection.encodeSerializableElement(getDescriptor(), i, this.elementSerializer, iterator.next());
        }
        // Ends the structure with the same descriptor the collection was begun with.
        compositeEncoderBeginCollection.endStructure(descriptor);
    }
}
