package app.selection;

import java.util.Map;

/**
 * Outlined precondition checks of the generated dependency graph, and a field selection check.
 */
public final class PreconditionHelpers {

    private PreconditionHelpers() {
    }

    /** A provider method may not return null. */
    public static void checkNotNullFromProvides(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /** A map entry may not hold a null value. */
    public static void checkEntryNotNull(Object value, Object key) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    /** The named size may not be negative. */
    public static int checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    /** True when the selection is null or names the field; see {@link FieldFilter}. */
    public static boolean isFieldSelected(String name, Map<String, ?> selection) {
        return FieldFilter.isSelected(name, selection);
    }
}
