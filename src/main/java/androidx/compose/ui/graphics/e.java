package androidx.compose.ui.graphics;

/**
 * Holds only an empty static method, so calling b has no effect.
 */
public final class e {
    // Intentionally empty.
    public static void b() {
    }
}
