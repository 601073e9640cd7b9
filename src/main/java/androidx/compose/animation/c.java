package androidx.compose.animation;

import java.util.LinkedList;

/**
 * Outlined helpers (R8 put them in this package): column lists.
 */
public class c {

    /** A new list holding the first column. */
    public static LinkedList<String> f(String first) {
        LinkedList<String> list = new LinkedList<>();
        list.add(first);
        return list;
    }
}
