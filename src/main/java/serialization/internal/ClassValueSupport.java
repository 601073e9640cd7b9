/*
 * Checks once, when the class loads, whether ClassValue can be found. Any Throwable from the
 * lookup, not just ClassNotFoundException, counts as absent.
 */
package serialization.internal;

public final class ClassValueSupport {

    // Whether java.lang.ClassValue exists on this runtime.
    public static final boolean CLASS_VALUE_AVAILABLE;

    static {
        boolean z = true;
        try {
            Class.forName("java.lang.ClassValue");
        } catch (Throwable unused) {
            z = false;
        }
        CLASS_VALUE_AVAILABLE = z;
    }
}
