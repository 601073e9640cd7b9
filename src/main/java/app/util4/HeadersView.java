/*
 * Read-only view of headers that maps each name to a list of values. It offers lookup of one or
 * all values, emptiness checks and iteration. HeadersViewDefaults provides a static forEach that
 * walks entries() and passes each name with its value list to the action.
 */
package app.util4;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;

public interface HeadersView {
    CompanionObject Companion = CompanionObject.INSTANCE;

    public static final class CompanionObject {
        public static final CompanionObject INSTANCE = new CompanionObject();

        static {
            MapsKt.emptyMap();
            new LinkedHashMap<>();
            MapsKt.emptyMap().getClass();
            SetsKt.emptySet().getClass();
        }
    }

    public static final class HeadersViewDefaults {
        /**
         * Visits entries in the iteration order of the set. When the set is empty, the action is
         * never invoked.
         */
        public static void forEach(HeadersView headersView, Function2<? super String, ? super List<String>, Unit> action) {
            for (Map.Entry<String, List<String>> entry : headersView.entries()) {
                action.invoke(entry.getKey(), entry.getValue());
            }
        }
    }

    Set<Map.Entry<String, List<String>>> entries();

    boolean isEmptyEntries();

    List<String> getAll(String str);

    void forEach(Function2<? super String, ? super List<String>, Unit> action);

    String get(String str);

    boolean isEmpty();
}
