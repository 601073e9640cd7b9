/*
 * Holds one static method that does nothing when called.
 */
package androidx.compose.ui.graphics;

public final class NoOpCompat {
    // Intentionally empty.
    public static void noOp() {
    }
}
