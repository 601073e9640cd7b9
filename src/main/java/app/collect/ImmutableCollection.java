package app.collect;

import java.util.Collection;

/**
 * A read-only collection; ImmutableList refines it.
 */
public interface ImmutableCollection<E> extends Collection<E> {
}
