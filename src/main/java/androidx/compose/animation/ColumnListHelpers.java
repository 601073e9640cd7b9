package androidx.compose.animation;

import java.util.LinkedList;

/**
 * Outlined helpers (R8 put them in this package): column lists.
 */
public class ColumnListHelpers {

    /** A new list holding the first column. */
    public static LinkedList<String> listOfColumn(String first) {
        LinkedList<String> list = new LinkedList<>();
        list.add(first);
        return list;
    }
}
