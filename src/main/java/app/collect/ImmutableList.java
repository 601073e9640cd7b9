/*
 * Combines ImmutableCollection with Collection; the nested Builder2 is a mutable List whose build
 * returns an ImmutableList.
 */
package app.collect;

import java.util.Collection;
import java.util.List;

public interface ImmutableList<E> extends ImmutableCollection<E>, Collection<E>, kotlin.jvm.internal.markers.KMappedMarker {

    public interface Builder2<E> extends List<E>, Collection<E>, kotlin.jvm.internal.markers.KMutableList, kotlin.jvm.internal.markers.KMutableCollection {
        ImmutableList<E> build();
    }
}
