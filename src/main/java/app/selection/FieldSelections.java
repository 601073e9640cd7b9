package app.selection;

import java.util.Map;

/**
 * The field check under the name that some readers call; see {@link FieldFilter}.
 */
public final class FieldSelections {

    private FieldSelections() {
    }

    public static boolean isSelected(String name, Map<String, ?> selection) {
        return FieldFilter.isSelected(name, selection);
    }

    public static boolean contains(String name, Map<String, ?> selection) {
        return FieldFilter.isSelected(name, selection);
    }
}
