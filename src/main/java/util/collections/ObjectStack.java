package util.collections;

/**
 * An append-only list made of linked array nodes: each node holds up to four
 * elements and its last slot points to the next node.
 *
 * @param <T> the element type
 */
public final class ObjectStack<T> {

    /**
     * Predicate that ends the forEachUntil() traversal when it returns true.
     *
     * @param <T> the element type
     */
    public interface Predicate2<T> extends io.reactivex.rxjava3.functions.Predicate<T> {
    }

    public final Object[] head;

    public Object[] tail;

    /**
     * Counts only the elements in the tail node, 0 to 4, not in the whole list.
     */
    public int size;

    public ObjectStack() {
        head = new Object[5];
        tail = head;
    }

    @SuppressWarnings("unchecked")
    public void forEachUntil(Predicate2<? super T> predicate) {
        try {
            Object[] node = head;
            while (node != null) {
                for (int i = 0; i < 4; i++) {
                    Object value = node[i];
                    // A null marks the unfilled end of the tail node, so a pushed null would hide
                    // every later element.
                    if (value == null) {
                        break;
                    } else if (predicate.test((T) value)) {
                        return;
                    }
                }
                // The last node's link slot is null, which ends the walk.
                node = (Object[]) node[4];
            }
        } catch (Throwable error) {
            // Rethrows whatever the predicate threw, checked or not.
            throw sneakyThrow(error);
        }
    }

    public void push(T value) {
        int s = size;
        // A full tail gets a new node linked through slot 4; the fifth push, for example, lands at
        // index 0 of the second node.
        if (s == 4) {
            Object[] current = new Object[5];
            tail[s] = current;
            tail = current;
            s = 0;
        }
        tail[s] = value;
        size = s + 1;
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable error) throws E {
        throw (E) error;
    }

}
