/*
 * Iterates a one-element list both ways. next and previous move the base index by one and return
 * the same element each time, throwing NoSuchElementException when the base reports no element in
 * that direction.
 */
package persistent;

import java.util.NoSuchElementException;

/**
 * An iterator over a singleton element.
 */
public final class SingletonIterator<E> extends PersistentIteratorBase<E> {
    public final E element;

    public SingletonIterator(E element, int index) {
        super(index, 1);
        this.element = element;
    }

    @Override
    public E previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        index = index - 1;
        return element;
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        index = index + 1;
        return element;
    }
}
