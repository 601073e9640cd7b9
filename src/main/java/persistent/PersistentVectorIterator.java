/*
 * Walks a PersistentVector as a two-way list iterator that can also edit it. Positions below the
 * tail offset are read through a TrieIterator, and the rest come straight from the tail array;
 * with no root, every element comes from the tail. Each edit goes to the vector first, then
 * resyncs size, the modCount snapshot and, through refresh, the trie position.
 */
package persistent;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public final class PersistentVectorIterator<T> extends PersistentIteratorBase<T> {
    /**
     * Index of the element the last next or previous returned, or -1 if there is none; -1 makes
     * remove and set throw IllegalStateException.
     */
    public int lastReturned;
    public final PersistentVector<T> vector;
    public TrieIterator<? extends T> trieIterator;
    public int modCount;

    public PersistentVectorIterator(PersistentVector<T> vector, int index) {
        super(index, vector.size());
        this.vector = vector;
        this.modCount = vector.getModCount();
        this.lastReturned = -1;
        refresh();
    }

    /**
     * Fails when the vector's modCount moved without this iterator resyncing its snapshot, as
     * happens after an edit made elsewhere.
     */
    public final void checkForComodification() {
        if (modCount != this.vector.getModCount()) {
            throw new ConcurrentModificationException();
        }
    }

    public final void refresh() {
        Object[] root = vector.root;
        if (root == null) {
            trieIterator = null;
            return;
        }

        // elements below this offset live in the trie, the rest in the tail
        int tailOfffset = (vector.size() - 1) & ~0x1f;
        // The offset is size - 1 rounded down to a multiple of 32. Size 70 gives 64, so indexes
        // 0..63 come from the trie and 64..69 from the tail, and the trie index is capped at the
        // offset.
        int j = index;
        if (j > tailOfffset) {
            j = tailOfffset;
        }
        int rootShift = vector.rootShift;
        final int height = rootShift / 5 + 1;

        // Create the trie iterator on first use
        TrieIterator<? extends T> iterator = trieIterator;
        if (iterator == null) {
            trieIterator = new TrieIterator<>(root, j, tailOfffset, height);
            return;
        }

        // Reuse the existing trie iterator and its path array if possible
        iterator.index = j;
        iterator.size = tailOfffset;
        iterator.depth = height;

        if (iterator.path.length < height) {
            iterator.path = new Object[height];
        }
        iterator.path[0] = root;
        // An index equal to the offset has no trie element, so the path is set from offset - 1,
        // the last trie element, and isAtTail is set.
        int atTail = j == tailOfffset ? 1 : 0;
        iterator.isAtTail = atTail != 0;
        iterator.setPath(j - atTail, 1);
    }

    @Override
    public void add(T element) {
        checkForComodification();
        int i = index;
        // Inserting at the cursor and then stepping past it means a following previous returns the
        // new element; resetting lastReturned forces another move before remove or set.
        vector.add(i, element);
        index = i + 1;
        size = vector.size();
        modCount = vector.getModCount();
        lastReturned = -1;
        refresh();
    }

    @Override
    public T next() {
        checkForComodification();
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = index;
        lastReturned = i;
        TrieIterator<? extends T> iterator = trieIterator;
        if (iterator == null) {
            Object[] itTail = vector.tail;
            index = i + 1;
            return (T) itTail[i];
        }
        // When the trie runs out, the tail is read relative to the offset held in iterator.size;
        // size 70 at index 64 returns tail[0].
        if (iterator.hasNext()) {
            index++;
            return (T) iterator.next();
        }
        Object[] itTail = vector.tail;
        int i2 = index;
        index = i2 + 1;
        return (T) itTail[i2 - iterator.size];
    }

    @Override
    public T previous() {
        checkForComodification();
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }

        int i = index;
        lastReturned = i - 1;
        TrieIterator<? extends T> iterator = trieIterator;
        if (iterator == null) {
            Object[] itTail = vector.tail;
            index = i - 1;
            return (T) itTail[index];
        }
        int i2 = iterator.size;
        // Past the offset, the tail is read directly: index 65 with offset 64 returns tail[0],
        // while index 64 or less steps the trie back.
        if (i > i2) {
            Object[] itTail = vector.tail;
            index = i - 1;
            return (T) itTail[index - i2];
        }
        index = i - 1;
        return iterator.previous();
    }

    @Override
    public void remove() {
        checkForComodification();
        int i = lastReturned;
        if (i == -1) {
            throw new IllegalStateException();
        }
        vector.remove(i);
        // After next, lastReturned is index - 1 and the cursor moves onto it (if next returned 5,
        // index 6 becomes 5); after previous, the two are equal and index stays.
        if (lastReturned < index) {
            index = lastReturned;
        }
        size = vector.size();
        modCount = vector.getModCount();
        lastReturned = -1;
        refresh();
    }

    @Override
    public void set(T element) {
        checkForComodification();
        int i = lastReturned;
        if (i == -1) {
            throw new IllegalStateException();
        }
        vector.set(i, element);
        // Size is unchanged, so only the snapshot resyncs; lastReturned stays, so set may be
        // repeated.
        modCount = vector.getModCount();
        refresh();
    }
}
