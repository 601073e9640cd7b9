package androidx.collection;

/**
 * Outlined helper (R8 put it in this package): string building.
 */
public final class ThreePartConcat {

    private ThreePartConcat() {
    }

    /** Joins the three parts. */
    public static String join(Object first, Object second, Object third) {
        return new StringBuilder().append(first).append(second).append(third).toString();
    }
}
