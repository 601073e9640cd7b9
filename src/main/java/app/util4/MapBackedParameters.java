package app.util4;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Headers or parameters held in a map from name to its list of values; the map is read, never
 * changed.
 */
public abstract class MapBackedParameters implements HeadersView {
    public final Map<String, List<String>> values;

    public MapBackedParameters(Map<String, List<String>> values) {
        this.values = values;
    }

    @Override
    public final Set<Map.Entry<String, List<String>>> entries() {
        return Collections.unmodifiableSet(values.entrySet());
    }

    @Override
    public final boolean isEmptyEntries() {
        return values.entrySet().isEmpty();
    }

    @Override
    public final List<String> getAll(String name) {
        return values.get(name);
    }

    @Override
    public final void forEach(Function2<? super String, ? super List<String>, Unit> action) {
        HeadersViewDefaults.forEach(this, action);
    }

    /**
     * The first value given for name, or null when it has none.
     */
    @Override
    public final String get(String name) {
        List<String> all = values.get(name);
        return all == null || all.isEmpty() ? null : all.get(0);
    }

    @Override
    public final boolean isEmpty() {
        return values.isEmpty();
    }
}
