/*
 * Writable header contract that exposes entries() and appendAll, which takes an Iterable and a
 * String.
 */
package app.util4;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface MutableHeadersView {
    Set<Map.Entry<String, List<String>>> entries();

    void appendAll(Iterable iterable, String str);
}
