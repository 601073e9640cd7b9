package app.util4;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import coroutines.g0_2;

import rj.k0;

public interface HeadersView {
    CompanionObject Companion = CompanionObject.INSTANCE;

    public static final class CompanionObject {
        public static final CompanionObject INSTANCE = new CompanionObject();

        static {
            // These calls run only for their effects; the new LinkedHashMap is not kept anywhere.
            k0.B();
            new LinkedHashMap<>();
            rj.c0_2.INSTANCE.getClass();
            rj.z_2.INSTANCE.getClass();
        }
    }

    public static final class HeadersViewDefaults {
        /**
         * Calls action once per entry, in the order entries() iterates, passing the name and its
         * whole value list.
         */
        public static void forEach(HeadersView headersView, ek.p<? super String, ? super List<String>, g0_2> action) {
            for (Map.Entry<String, List<String>> entry : headersView.entries()) {
                action.invoke((String) entry.getKey(), (List<String>) entry.getValue());
            }
        }
    }

    Set<Map.Entry<String, List<String>>> entries();

    boolean isEmptyEntries();

    List<String> getAll(String str);

    void forEach(ek.p<? super String, ? super List<String>, g0_2> action);

    String get(String str);

    boolean isEmpty();
}
