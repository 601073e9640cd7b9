package app.collect;

import java.util.Collection;
import java.util.List;

public interface ImmutableList<E> extends ImmutableCollection<E>, Collection<E>, fk.a_2 {

    /**
     * Mutable list that yields the immutable form through build().
     */
    public interface Builder2<E> extends List<E>, Collection<E>, fk.b_2, fk.c {
        ImmutableList<E> build();
    }
}
